package com.taldetix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.exxammpea.a1.R;
import com.taldetix.tv.utils.PreloadManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        PreloadManager.INSTANCE.release();
    }

    @Test
    public void splashPreloadsThenOpensMainAndCloses() {
        PreloadManager.INSTANCE.release();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout frame = splash.findViewById(R.id.o);
        assertNotNull(frame.findViewById(R.id.splash_title));
        assertTrue(PreloadManager.INSTANCE.isInitialized());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.taldetix.tv.ui.main.MainDataBindingActivity", main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
