/*
 * Drives the app's start path and main screen under Robolectric against a StubServer that each
 * test starts fresh and stops in tearDown. setUp resets the app through NetTestSupport and
 * releases the PreloadManager singleton, so the splash test's isInitialized check proves the
 * splash set it up. startMain builds MainDataBindingActivity through the shared controller field
 * and waits for tabs, which only arrive once the category list has loaded. tearDown winds that
 * activity down. The tests cover splash-to-main routing and tabs, the back-key exit question, the
 * membership countdown across stop and restart, and the top bar buttons.
 */
package com.taldetix.tv.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.exxammpea.a1.R;
import com.galvivo.net.NetTestSupport;
import com.galvivo.utils.global.MMKVTools;
import com.taldetix.tv.SplashActivity;
import com.taldetix.tv.TvApplication;
import com.taldetix.tv.databinding.ActivityMainNewBinding;
import com.taldetix.tv.event.UserEvent;
import com.taldetix.tv.ui.main.fragment.CategoryFragment;
import com.taldetix.tv.ui.main.fragment.HostFragment;
import com.taldetix.tv.ui.user.LoginUserActivity;
import com.taldetix.tv.utils.PreloadManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

/** The start path on the server stand-in: launcher splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MainDataBindingActivityTest {
    private StubServer server;
    /**
     * Holds the activity a test built so tearDown can walk it down; the null check covers a test
     * that failed before building it.
     */
    private ActivityController<MainDataBindingActivity> controller;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        // Released here so a preloader initialised by an earlier test cannot make the splash
        // test's assertion pass on its own.
        PreloadManager.INSTANCE.release();
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy follow lifecycle order, so the activity is fully gone before the
        // server it talks to stops.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due in that span,
     * which is how delayed posts such as the splash's move to Main get to run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MainDataBindingActivity startMain() throws Exception {
        controller = Robolectric.buildActivity(MainDataBindingActivity.class).setup();
        MainDataBindingActivity main = controller.get();
        // A non-empty tab strip means the category list came back from the server, so callers can
        // read tabs and pages at once.
        NetTestSupport.await(() -> main.getBinding().titleTabLayout.getTabCount() > 0);
        return main;
    }

    /**
     * Only for TextViews; any other view fails the test with a ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void launcherSplashLeadsToMainWithOneTabPerCategoryAndTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TvApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(((FrameLayout) splash.findViewById(R.id.o)).findViewById(R.id.splash_title));
        // Building the splash is what initialised the preloader, since setUp released it.
        assertTrue(PreloadManager.INSTANCE.isInitialized());
        // Nothing started yet: the move to Main waits on a delay that the one-second idle below
        // lets run.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainDataBindingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent the splash sent, so Main starts as it would after the splash.
        controller = Robolectric.buildActivity(MainDataBindingActivity.class, next).setup();
        MainDataBindingActivity main = controller.get();
        // not logged in: the login screen opens over Main
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginUserActivity.class.getName(), login.getComponent().getClassName());

        ActivityMainNewBinding binding = main.getBinding();
        // The stub server's category list gives three tabs, checked by name in order below.
        NetTestSupport.await(() -> binding.titleTabLayout.getTabCount() == 3);
        String[] names = {"推荐", "电视剧", "电影"};
        for (int i = 0; i < names.length; i++) {
            // The strip's first child is the row holding one view per tab, indexed like the names
            // array.
            View tab = ((ViewGroup) binding.titleTabLayout.getChildAt(0)).getChildAt(i); // the strip's tabs
            assertEquals(names[i], text(tab.findViewById(R.id.tab_item_tv)));
        }
        // The pager has one page per tab.
        assertEquals(3, binding.viewPager.getAdapter().getCount());
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HostFragment);
        // Selecting tab 1 must move the pager to page 1, and that page is built as a
        // CategoryFragment.
        binding.titleTabLayout.setSelectTabView(1);
        idle(100);
        assertEquals(1, binding.viewPager.getCurrentItem());
        boolean category = false;
        // All fragments are scanned because the manager's list order is not taken as the page
        // index.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) category |= f instanceof CategoryFragment;
        assertTrue(category);
    }

    @Test
    public void backThreeTimesWithinTwoSecondsAsksToExitAndConfirmClosesAll() throws Exception {
        MainDataBindingActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // One press, then a wait past the two-second window, so this press does not count toward
        // the three.
        main.dispatchKeyEvent(back);
        Thread.sleep(2100); // the app reads the wall clock: too late, counting starts again
        main.dispatchKeyEvent(back);
        main.dispatchKeyEvent(back);
        // Only two presses in the new window, so no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());
        // The third press inside the window shows the exit question.
        main.dispatchKeyEvent(back);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出橘汁吗?", text(dialog.findViewById(R.id.common_dialog_title)));
        main.dispatchKeyEvent(back); // back closes the question
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // After the question closes, two more presses bring it back, so the press that closed it
        // counts as the first of the next three.
        main.dispatchKeyEvent(back);
        assertFalse(dialog.isShowing());
        main.dispatchKeyEvent(back);
        assertTrue(dialog.isShowing());
        // Confirm finishes Main.
        dialog.findViewById(R.id.common_dialog_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aStoredEquityShowsTheRemainingTimeAgainAfterReturning() throws Exception {
        // Expiry in Unix seconds: 2 × 86400 + 3 × 3600 + 600 = 184200 s ahead, that is 2 days 3
        // hours 10 minutes; by the time the label is computed a second or more may have passed,
        // taking the minutes to 9, so the pattern accepts 9 or 10.
        long expire = System.currentTimeMillis() / 1000 + 2 * 86400 + 3 * 3600 + 600;
        // Stored before Main is built, under the key removed again at the end of the test.
        MMKVTools.getInstance().putString("user_equity_expire", "{\"permission_type\":1,\"expire_time\":" + expire + "}");
        MainDataBindingActivity main = startMain();
        TextView label = main.getBinding().tvMemberExpire;
        idle(1500);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertTrue(text(label), text(label).matches("会员剩余2天3时(9|10)分过期"));

        // away and back: the countdown stopped in onStop runs again
        controller.pause().stop();
        // Blanked so the next check can only pass if the countdown writes the label again after
        // restart.
        label.setText("");
        controller.restart().resume();
        idle(100);
        assertTrue(text(label), text(label).matches("会员剩余2天3时(9|10)分过期"));

        EventBus.getDefault().post(new UserEvent(5)); // logout
        // Logout hides the label with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, label.getVisibility());
        // Empties the stored equity so it does not carry into other tests.
        MMKVTools.getInstance().putString("user_equity_expire", "");
    }

    @Test
    public void topBarButtonsOpenRecordsSearchUserAndPoints() throws Exception {
        MainDataBindingActivity main = startMain();
        // Drains the login intent Main starts first, so the loop below reads only what the buttons
        // start.
        shadowOf(main).getNextStartedActivity(); // the login screen (not logged in)
        ActivityMainNewBinding binding = main.getBinding();
        View[] buttons = {binding.btnRecord, binding.btnSearch, binding.btnUser, binding.btnPoints};
        // Class names below the app package prefix added in the assertion, in the same order as
        // buttons.
        String[] screens = {"ui.user.RecordActivity", "ui.search.SearchActivityNew", "ui.user.UserActivityNew",
                "ui.user.PointsActivity"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // getNextStartedActivity consumes each intent, so every click must start exactly the
            // screen at its own index.
            assertEquals("com.taldetix.tv." + screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
