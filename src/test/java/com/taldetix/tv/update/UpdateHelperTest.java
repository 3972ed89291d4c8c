/*
 * Tests the update check against a StubServer that offers version 1.2.0. A check from an older app
 * opens a dialog naming that version. At the same version code no dialog opens, and a toast
 * appears only when the check is asked for from the user page. Confirming the dialog downloads the
 * package and then relabels the button as an install prompt. Each test sets up a plain Activity
 * before checking.
 */
package com.taldetix.tv.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivo.net.NetTestSupport;
import com.galvivo.update.LocalVersionInfo;
import com.taldetix.tv.ui.main.MainDataBindingActivity;
import com.taldetix.tv.ui.user.UserActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerServerVersionOpensUpdateDialogElseNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();

        UpdateHelper.getInstance().checkUpdate(true, false);
        NetTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content root holds its parts in order, and the first child, the title, must
        // mention 1.2.0.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) root.getChildAt(0)).getText().toString().contains("1.2.0"));
        dialog.dismiss();

        // the app at the server's version: no update offered; Main's check at start stays quiet, the
        // user page's 检查更新 reports
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 120;
        ActivityController<MainDataBindingActivity> main = Robolectric.buildActivity(MainDataBindingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The private checking flag turns false once Main's check has been answered. Only then
        // does a toast count of zero show that the check stayed quiet.
        NetTestSupport.await(() -> !ReflectionHelpers.<Boolean>getField(UpdateHelper.getInstance(), "checking")); // Main's check answered
        assertEquals(0, ShadowToast.shownToastCount());
        Robolectric.buildActivity(UserActivityNew.class).setup().get().getBinding().updateLayout.performClick();
        NetTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the first one, so neither of the later checks opened another.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        main.pause().stop().destroy();
    }

    /** The latest dialog's confirm button (the update dialog: title, content, then cancel and confirm). */
    private static TextView confirm() {
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) ((ViewGroup) root.getChildAt(2)).getChildAt(1);
    }

    @Test
    public void confirmDownloadsTheUpdateFromTheServerThenOffersInstall() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        UpdateHelper.getInstance().checkUpdate(true, false);
        NetTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("立即更新", confirm().getText().toString());
        confirm().performClick();
        // Waits for the dialog to show again with its confirm button relabelled as install, which
        // marks a finished download.
        NetTestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing() && "立即安装".contentEquals(confirm().getText()));
        byte[] apk = Files.readAllBytes(Paths.get(LocalVersionInfo.getFilePath()));
        // The file at LocalVersionInfo.getFilePath must hold exactly the bytes the server serves.
        assertEquals("A1 stand-in package app-1.2.0.apk version 1.2.0\n", new String(apk, StandardCharsets.UTF_8));
    }
}
