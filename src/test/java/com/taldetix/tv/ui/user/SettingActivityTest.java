/*
 * Tests the settings screen in two parts. First, a decode choice made in a popup must reach both
 * PlayerSettingManager and GSYVideoType's media-codec flag. Second, a logged-in session runs clear
 * cache, password change and logout in that order, ending with a login on the new password. Only
 * the second test needs a StubServer, so it starts its own and stops it, along with removing the
 * token parameter, in a finally block.
 */
package com.taldetix.tv.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.exxammpea.a1.R;
import com.galvivo.net.NetTestSupport;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.galvivo.net.interceptor.BaseParamsMap;
import com.taldetix.tv.databinding.ActivityLoginUserLayoutBinding;
import com.taldetix.tv.databinding.ActivitySettingLayoutBinding;
import com.taldetix.tv.settting.PlayerSettingManager;
import com.taldetix.tv.ui.main.MainDataBindingActivity;
import com.taldetix.tv.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        NetTestSupport.setUpApp();
    }

    /**
     * Opens the decode popup from its row and clicks the option with the given id. Idling the main
     * looper lets the popup's dismissal run before the check that it has closed.
     */
    private static void choose(ActivitySettingLayoutBinding b, int id) {
        b.decodeSettingLayout.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void decodeChoiceReachesPlayerSettingsAndTheNextPlay() {
        ActivitySettingLayoutBinding b = Robolectric.buildActivity(SettingActivity.class).setup().get().getBinding();
        // Hard decoding is the default on a fresh setup.
        assertTrue(PlayerSettingManager.getInstance().isHardDecode());
        assertTrue(GSYVideoType.isMediaCodec()); // handed over at start

        choose(b, R.id.soft_decode_tv);
        assertFalse(PlayerSettingManager.getInstance().isHardDecode());
        assertFalse(GSYVideoType.isMediaCodec()); // the player's hard decoding switch, read at each play
        assertEquals("解码设置：软解码", b.decodeText.getText().toString());

        choose(b, R.id.hard_decode_tv);
        assertTrue(PlayerSettingManager.getInstance().isHardDecode());
        assertTrue(GSYVideoType.isMediaCodec());
    }

    @Test
    public void clearCachePasswordChangeAndLogoutBackToLogin() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            UserManager.INSTANCE.login("tvuser", "tv123456", (ok, msg) -> kotlin.Unit.INSTANCE);
            NetTestSupport.await(UserManager::isLogin);
            // Main is set up and then paused, so it can be resumed after logout, which is when it
            // sends the user to the login screen.
            ActivityController<MainDataBindingActivity> main = Robolectric.buildActivity(MainDataBindingActivity.class).setup().pause();
            File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.json");
            // A 100-byte file in the cache directory gives the clear-cache toast a known size of
            // 100 B.
            Files.write(cached.toPath(), new byte[100]);
            SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
            ActivitySettingLayoutBinding b = page.getBinding();

            b.clearCacheLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(cached.exists());
            assertEquals("已清除缓存 100 B", ShadowToast.getTextOfLatestToast());

            b.updatePassLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The password dialog is found by its fragment tag once idling has let the fragment be
            // added.
            View dialog = page.getSupportFragmentManager().findFragmentByTag("setting input dialog").requireView();
            ((EditText) dialog.findViewById(com.galvivo.views.R.id.f)).setText("tv654321");
            dialog.findViewById(com.galvivo.views.R.id.y).performClick();
            NetTestSupport.await(() -> "密码已修改".equals(ShadowToast.getTextOfLatestToast()));

            b.logoutLayout.performClick();
            assertTrue(page.isFinishing());
            // Clears activities Main started earlier, so the next one read after resume is the
            // login screen.
            shadowOf(main.get()).clearNextStartedActivities();
            main.resume();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(LoginUserActivity.class.getName(), next.getComponent().getClassName());
            // Logging in with the changed password succeeds, which shows the server now holds that
            // password.
            ActivityLoginUserLayoutBinding login = Robolectric.buildActivity(LoginUserActivity.class, next).setup().get().getBinding();
            login.inputAccountEdit.setText("tvuser");
            login.inputPasswordEdit.setText("tv654321");
            login.loginUserButton.performClick();
            NetTestSupport.await(UserManager::isLogin);
        } finally {
            BaseParamsMap.removeParam("token");
            server.stop();
        }
    }
}
