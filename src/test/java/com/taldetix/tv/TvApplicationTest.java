/*
 * Checks two effects of starting the application under Robolectric. Start-up registers the app
 * globally and fills the supported player kernels. Its crash handling sends an uncaught
 * main-thread exception to the crash screen. The first test re-runs initSdk after choosing a
 * player type, to see the default kernel follow that choice. The second installs the crash handler
 * and blocks process exit with a security manager. It then walks the crash screen's details
 * dialog, copy button and restart button.
 */
package com.taldetix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.exxammpea.a1.R;
import com.galvivo.player.kernel.PlayerSupportManager;
import com.galvivo.utils.GlobalApp;
import com.taldetix.tv.settting.PlayerSettingManager;
import com.taldetix.tv.ui.CrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class TvApplicationTest {

    @Test
    public void startSetsGlobalAppAndSupportedKernels() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class that the manifest names, so this confirms that
        // class is TvApplication.
        assertTrue(app instanceof TvApplication);
        assertEquals(app, GlobalApp.getApplication());
        // no kernel chosen: the GSY kernels, Ali first; the Tencent kernel only once it is chosen
        assertFalse(PlayerSupportManager.getInstance().isCode1Supported());
        assertEquals(2, PlayerSupportManager.getInstance().getDefaultCode());
        // The player type is stored first and initSdk is run again; after that the default code is
        // 1 rather than 2.
        PlayerSettingManager.getInstance().setPlayerType(1);
        ((TvApplication) app).initSdk(app.getPackageName());
        assertEquals(1, PlayerSupportManager.getInstance().getDefaultCode());
    }

    /**
     * The removal warning comes from the SecurityManager API that this test relies on.
     */
    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionOnMainThreadOpensCrashActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // the default handler is one per JVM while Robolectric makes an application per test: set up for this one
        Thread.setDefaultUncaughtExceptionHandler(null);
        ((TvApplication) app).initSdk(app.getPackageName());

        // CustomActivityOnCrash ends the process with System.exit after it starts its screen: refuse the exit here
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so that exit is the only thing refused.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            try {
                // The handler is called directly, with the main looper's thread as the failing
                // thread. The SecurityException from the refused exit is the expected end of this
                // call.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom on main"));
            } catch (SecurityException expected) {
            }
            // Robolectric records started activities instead of launching them, so the crash
            // screen is read back as an intent.
            Intent crash = shadowOf(app).getNextStartedActivity();
            assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());

            // Built from that intent so the screen receives the crash data the intent carries.
            ActivityController<CrashActivity> controller = Robolectric.buildActivity(CrashActivity.class, crash).setup();
            CrashActivity activity = controller.get();
            assertFalse(activity.isFinishing());

            activity.findViewById(R.id.error_details_button).performClick();
            // The details button shows a dialog whose message includes the exception text.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            String details = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            assertTrue(details.contains("boom on main"));
            // The neutral button copies the details; idling the main looper lets queued work
            // finish before the clipboard is read.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("boom on main"));

            try {
                // Restart also tries to exit, and that exit is refused the same way.
                activity.findViewById(R.id.restart_button).performClick();
            } catch (SecurityException expected) {
            }
            // Restart starts SplashActivity and finishes the crash screen.
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertNotNull(restart);
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName()); // the launcher
            assertTrue(activity.isFinishing());
        } finally {
            // Restored in finally so the replacement does not stay installed for later tests in
            // the same JVM.
            System.setSecurityManager(old);
        }
    }
}
