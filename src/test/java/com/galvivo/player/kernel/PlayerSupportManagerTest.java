package com.galvivo.player.kernel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerSupportManagerTest {
    @Test
    public void unsupportedCodeFallsBackToTheFirstSupported() {
        PlayerSupportManager m = PlayerSupportManager.getInstance();
        m.setSupportedCodes("3#2#");
        assertEquals(3, m.resolvePlayerCode(3));
        assertEquals(2, m.resolvePlayerCode(1));
        m.setSupportedCodes("");
        assertEquals(5, m.resolvePlayerCode(1));
    }
}
