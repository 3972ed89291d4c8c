/*
 * Checks how the kernel manager resolves a requested player code against a '#'-separated list of
 * supported codes, including an empty list.
 */
package com.galvivo.player.kernel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerSupportManagerTest {
    @Test
    public void unsupportedCodeFallsBackToTheFirstSupported() {
        PlayerSupportManager manager = PlayerSupportManager.getInstance();
        manager.setSupportedCodes("3#2#");
        assertEquals(3, manager.resolvePlayerCode(3));
        // Code 1 is not in the list, so it resolves to 2; with the empty list below it resolves to
        // 5.
        assertEquals(2, manager.resolvePlayerCode(1));
        manager.setSupportedCodes("");
        assertEquals(5, manager.resolvePlayerCode(1));
    }
}
