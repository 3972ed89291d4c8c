package com.taldetix.tv.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.exxammpea.a1.R;
import com.galvivo.net.NetTestSupport;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.taldetix.tv.databinding.ActivitySettingLayoutBinding;
import com.taldetix.tv.settting.PlayerSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        NetTestSupport.setUpApp();
    }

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
}
