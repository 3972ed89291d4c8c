/*
 * Checks the security notice that SafeCheckManager shows from the stored global config. The config
 * is written through GlobalConfigModel, just as a server response would be parsed. A disabled
 * notice shows nothing. An enabled one shows a TipsDialog with the configured text, and its button
 * opens the configured link. The notice stays up through repeated checks, through Main's delayed
 * start and through the back key. tearDown stores an empty model so no security config carries
 * into later tests.
 */
package com.taldetix.tv.feature.safecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.exxammpea.a1.R;
import com.galvivo.global.GlobalConfigModel;
import com.galvivo.net.NetTestSupport;
import com.galvivo.views.TipsDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldetix.tv.ui.main.MainDataBindingActivity;
import com.taldetix.tv.utils.PreloadManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckManagerTest {

    /**
     * Builds a response shaped like the server's config reply: code 200 and a data array of
     * keyName/keyValue items. The one item is config.security, whose value is the security object
     * serialised to a JSON string, so it is nested JSON inside a string. The response is parsed
     * into GlobalConfigModel and saved, where check() reads it.
     */
    private static void storeSecurityConfig(boolean enabled) {
        JsonObject security = new JsonObject();
        security.addProperty("enabled", enabled);
        security.addProperty("messageText", "请使用正式版本");
        security.addProperty("btnText", "去下载");
        security.addProperty("jumpUrl", "http://localhost/download");
        JsonObject item = new JsonObject();
        item.addProperty("keyName", "config.security");
        item.addProperty("keyValue", security.toString());
        JsonArray data = new JsonArray();
        data.add(item);
        JsonObject model = new JsonObject();
        model.addProperty("code", 200);
        model.add("data", data);
        new Gson().fromJson(model, GlobalConfigModel.class).save();
    }

    @After
    public void tearDown() {
        new GlobalConfigModel().save();
    }

    @Test
    public void anEnabledSecurityNoticeHoldsTheScreenAndItsButtonOpensTheLink() {
        NetTestSupport.setUpApp();
        // A plain FragmentActivity is enough to host the notice.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        storeSecurityConfig(false);
        SafeCheckManager.Companion.getInstance().check(activity);
        // With enabled false, check shows no tip.
        assertFalse(TipsDialog.isTipsShowing());

        storeSecurityConfig(true);
        SafeCheckManager.Companion.getInstance().check(activity);
        shadowOf(Looper.getMainLooper()).idle(); // the tip counts as showing once its show is told
        assertTrue(TipsDialog.isTipsShowing());
        // The test expects tips type 1 for this notice.
        assertEquals(1, TipsDialog.getTipsType());
        TipsDialog tip = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("请使用正式版本", ((TextView) tip.findViewById(R.id.safe_check_message)).getText().toString());
        TextView button = tip.findViewById(R.id.safe_check_button);
        assertEquals("去下载", button.getText().toString());
        // The click starts an ACTION_VIEW intent for the configured jumpUrl; Robolectric records
        // it rather than opening it.
        button.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://localhost/download", open.getDataString());
        assertTrue(tip.isShowing()); // no way past the notice

        // a second check keeps the one tip
        SafeCheckManager.Companion.getInstance().check(activity);
        // The same dialog is still the latest, so the second check did not open another one.
        assertEquals(tip, ShadowDialog.getLatestDialog());
        // The tip is closed so it does not stay open past this test.
        tip.dismiss();
    }

    /**
     * A landscape screen size is set so Main builds with its TV layout.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void theNoticeOverMainOutlastsMainsDelayedStartAndHoldsBack() {
        NetTestSupport.setUpApp();
        storeSecurityConfig(true);
        // The config is stored before Main is set up, so the notice is already enabled when Main
        // runs.
        ActivityController<MainDataBindingActivity> main = Robolectric.buildActivity(MainDataBindingActivity.class).setup();
        PreloadManager.INSTANCE.showSecurityErrorTipIfNeed(); // as Main does when no categories came
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // Main's delayed start closes foreign tips
        TipsDialog tip = (TipsDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The back key goes to Main itself; afterwards the tip is still up and Main is not
        // finishing.
        main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tip.isShowing());
        assertFalse(main.get().isFinishing());
        tip.dismiss();
        // Main is driven through pause, stop and destroy so it does not outlive the test.
        main.pause().stop().destroy();
    }
}
