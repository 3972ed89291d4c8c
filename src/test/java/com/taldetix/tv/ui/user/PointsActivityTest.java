/*
 * Tests the points exchange screen against a StubServer by choosing the first product in the list
 * and confirming the common dialog. The outcome is read from the footer balance, the hint text,
 * the stored user_equity_expire string and the PointEvents this class collects after registering
 * itself on the default EventBus. Teardown unregisters, drops the token parameter and stops the
 * server, so each test starts logged out with no events. One test covers refusal when logged out
 * or short of points; the other covers a granted exchange followed by logout and a second login.
 */
package com.taldetix.tv.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exxammpea.a1.R;
import com.galvivo.net.NetTestSupport;
import com.galvivo.net.interceptor.BaseParamsMap;
import com.galvivo.utils.global.MMKVTools;
import com.taldetix.tv.bean.EquityBean;
import com.taldetix.tv.databinding.ActivityPointsBinding;
import com.taldetix.tv.event.PointEvent;
import com.taldetix.tv.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import stubs.server.TestPoints;

@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {
    private StubServer server;
    /**
     * Filled by onPointEvent for each posted PointEvent. Staying empty means the screen announced
     * no exchange.
     */
    private final List<PointEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BaseParamsMap.removeParam("token");
        server.stop();
    }

    @Subscribe
    public void onPointEvent(PointEvent event) {
        events.add(event);
    }

    /**
     * Logs in as tvuser through UserManager with a callback that ignores the result. It then polls
     * isLogin, because the login completes asynchronously.
     */
    private static void login() throws InterruptedException {
        UserManager.INSTANCE.login("tvuser", "tv123456", (ok, message) -> kotlin.Unit.INSTANCE);
        NetTestSupport.await(UserManager::isLogin);
    }

    /**
     * Builds and starts the activity, then waits until the list has a view holder at position 0,
     * so callers can click the first product at once.
     */
    private static ActivityPointsBinding open() throws InterruptedException {
        ActivityPointsBinding b = Robolectric.buildActivity(PointsActivity.class).setup().get().getBinding();
        RecyclerView list = b.pointsRecycler;
        NetTestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        return b;
    }

    /** Chooses the first product (300 points for 7 days) and confirms. */
    private static void exchangeFirst(ActivityPointsBinding b) {
        b.pointsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the item must open a dialog, and its confirm button sends the exchange.
        dialog.findViewById(R.id.common_dialog_confirm).performClick();
    }

    @Test
    public void exchangeWithoutPointsIsRefusedAndStoresNothing() throws Exception {
        ActivityPointsBinding b = open();
        TextView balance = b.pointsFooterText; // tv_user_points
        TextView hint = b.exchangeHintText;    // point_change_tips
        // While logged out, the footer asks for a login, yet all three products are still listed.
        NetTestSupport.await(() -> "请先登录".contentEquals(balance.getText()));
        assertEquals(3, b.pointsRecycler.getAdapter().getItemCount());

        exchangeFirst(b);
        NetTestSupport.await(() -> "请先登录".contentEquals(hint.getText()));

        // After login the same choice is refused for lack of points, and nothing is stored and no
        // event is posted.
        login();
        exchangeFirst(b);
        NetTestSupport.await(() -> "积分不足".contentEquals(hint.getText()));
        assertEquals("", MMKVTools.getInstance().getString("user_equity_expire", ""));
        assertTrue(events.isEmpty());
    }

    @Test
    public void exchangeWithGrantedPointsStoresEquityAndPostsEventLoginStoresItAgain() throws Exception {
        login();
        // Grants exactly the 300 points the first product costs, so the exchange succeeds and
        // later leaves a balance of 0.
        TestPoints.give(server, "tvuser", 300);
        ActivityPointsBinding b = open();
        NetTestSupport.await(() -> "积分：300".contentEquals(b.pointsFooterText.getText()));
        assertEquals("电视用户", b.pointsDescText.getText().toString()); // tv_user_name

        exchangeFirst(b);
        NetTestSupport.await(() -> events.size() == 1);
        String stored = MMKVTools.getInstance().getString("user_equity_expire", "");
        EquityBean equity = new com.google.gson.Gson().fromJson(stored, EquityBean.class);
        assertEquals(1, equity.getPermission_type());
        // The expected expiry is in epoch seconds: now plus 7 × 86400 = 604800 seconds. The
        // 60-second tolerance covers the time between the exchange and this line.
        long week = System.currentTimeMillis() / 1000 + 7 * 86400L;
        assertTrue(Math.abs(equity.getExpire_time() - week) < 60);
        NetTestSupport.await(() -> "积分：0".contentEquals(b.pointsFooterText.getText()));

        // logout forgets the membership; logging in again, and the points page loading it, store the server's
        UserManager.INSTANCE.logout();
        assertEquals("", MMKVTools.getInstance().getString("user_equity_expire", ""));
        login();
        // Logging in again writes the server's equity back, and it must equal the string the
        // exchange stored.
        NetTestSupport.await(() -> stored.equals(MMKVTools.getInstance().getString("user_equity_expire", "")));
        // Clears the store again, so the next wait can only pass if opening the points page
        // reloads the equity.
        MMKVTools.getInstance().putString("user_equity_expire", "");
        open();
        NetTestSupport.await(() -> stored.equals(MMKVTools.getInstance().getString("user_equity_expire", "")));
    }
}
