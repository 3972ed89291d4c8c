/*
 * Drives the login screen under Robolectric against a StubServer that is started before each test
 * and stopped after it. Each attempt types into the account and password fields, clicks login and
 * reads back the toast the attempt produces. Teardown removes the token base parameter, so a login
 * in this test does not carry its token into the next one.
 */
package com.taldetix.tv.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvivo.net.NetTestSupport;
import com.galvivo.net.interceptor.BaseParamsMap;
import com.taldetix.tv.databinding.ActivityLoginUserLayoutBinding;
import com.taldetix.tv.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginUserActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        BaseParamsMap.removeParam("token");
        server.stop();
    }

    /**
     * Resets the toast record first, so the wait only ends on a toast raised by this click. It
     * then polls until a toast appears and returns that toast's text.
     */
    private static String toastAfterLogin(ActivityLoginUserLayoutBinding b, String account, String password) throws InterruptedException {
        ShadowToast.reset();
        b.inputAccountEdit.setText(account);
        b.inputPasswordEdit.setText(password);
        b.loginUserButton.performClick();
        NetTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefusedGoodAccountLogsIn() throws Exception {
        LoginUserActivity activity = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        ActivityLoginUserLayoutBinding b = activity.getBinding();

        // An account of one space is refused as empty, so the account is checked after trimming.
        // These three refusals, including the wrong password, leave the user logged out and the
        // screen open.
        assertEquals("请输入账号", toastAfterLogin(b, " ", "tv123456"));
        assertEquals("请输入密码", toastAfterLogin(b, "tvuser", ""));
        assertEquals("账号或密码错误", toastAfterLogin(b, "tvuser", "tv000000"));
        assertFalse(UserManager.isLogin());
        assertFalse(activity.isFinishing());

        // Only the matching account and password log in, and the screen then finishes itself. The
        // final idle runs whatever is still queued on the main looper.
        assertEquals("登录成功", toastAfterLogin(b, "tvuser", "tv123456"));
        assertTrue(UserManager.isLogin());
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
