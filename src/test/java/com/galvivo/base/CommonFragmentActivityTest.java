/*
 * Checks that CommonFragmentActivity.start yields an intent that, once the activity is built from
 * it, hosts the fragment named by class with the extras as its arguments, and that back goes to
 * that fragment before the activity finishes.
 */
package com.galvivo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galvivo.views.IBackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonFragmentActivityTest {

    /**
     * Public, static and with a no-argument constructor, so it can be created from its class name
     * alone.
     */
    public static class HostedFragment extends Fragment implements IBackListener {
        int backs;

        @Override
        public boolean onBackPressed() {
            // True only on the first call: the first back is handled here, the second returns
            // false and the activity goes on to finish.
            return ++backs == 1;
        }
    }

    @Test
    public void hostsTheFragmentGivenByClassName() {
        Bundle extras = new Bundle();
        extras.putString("word", "hello");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonFragmentActivity.start(caller, null, HostedFragment.class.getName(), extras);
        Intent started = shadowOf(caller).getNextStartedActivity();

        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, started).setup().get();
        // Runs any posted fragment transactions before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment hosted = activity.getSupportFragmentManager().findFragmentById(R.id.g);
        assertTrue(hosted instanceof HostedFragment);
        assertEquals("hello", hosted.getArguments().getString("word"));

        // back goes to the fragment first; the second one leaves
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
