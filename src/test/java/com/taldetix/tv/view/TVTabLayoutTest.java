/*
 * Puts a TVTabLayout above a three-page ViewPager, links the two and logs each selection callback
 * as "+position label" or "-position". D-pad keys then drive it, and the pager item and log are
 * checked. A move logs the old tab's unselect before the new tab's select, and a key past an end
 * changes nothing. The pager moving on its own is mirrored, and with no tabs a key is not
 * consumed.
 */
package com.taldetix.tv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TVTabLayoutTest {

    @Test
    public void dpadMovesSelectionAndPagerAndStopsAtTheEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TVTabLayout tabs = new TVTabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        // Three pages to match the three tabs added below, so every tab has a page to move to.
        pager.setAdapter(new Pages(activity, 3));
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 400));
        activity.setContentView(root);

        List<String> events = new ArrayList<>();
        tabs.setupWithViewPager(pager);
        // The listener is added before any tab exists, so the selection of the first tab added is
        // logged as +0t0 with no unselect before it.
        tabs.addOnTabSelectedListener(new TVTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TVTabLayout.TabView tab, int position) {
                // The label comes from the tab's custom view, so the log also shows which tab
                // object was passed, e.g. +1t1.
                events.add("+" + position + ((TextView) tab.getCustomView()).getText());
            }

            @Override
            public void onTabUnselected(TVTabLayout.TabView tab, int position) {
                events.add("-" + position);
            }
        });
        for (int i = 0; i < 3; i++) {
            TextView label = new TextView(activity);
            label.setText("t" + i);
            tabs.addTab(tabs.newTabView().setCustomView(label));
        }
        assertEquals(3, tabs.getTabCount());
        assertEquals("[+0t0]", events.toString());
        // On a device, focus is what routes D-pad keys to a view, so the layout must be able to
        // take it.
        assertTrue(tabs.requestFocus());

        // Each RIGHT returns true when consumed: 0 to 1 logs -0, +1t1, then 1 to 2 logs -1, +2t2.
        assertTrue(tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertTrue(tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(2, pager.getCurrentItem());
        // at the right end the selection stays
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Neither the item nor the log changes here; the log check below has nothing between +2t2
        // and the LEFT move's -2.
        assertEquals(2, pager.getCurrentItem());
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[+0t0, -0, +1t1, -1, +2t2, -2, +1t1]", events.toString());

        // the pager moving by itself moves the selection too
        pager.setCurrentItem(0);
        // setCurrentItem(0) from item 1 logs -1 then +0t0 as the last two entries.
        assertEquals("-1", events.get(events.size() - 2));
        assertEquals("+0t0", events.get(events.size() - 1));
        tabs.removeAllTabs();
        assertEquals(0, tabs.getTabCount());
        // With no tabs, the DOWN key is not consumed and dispatchKeyEvent returns false.
        assertFalse(tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
    }

    /**
     * Smallest adapter for the pager: each page is a blank View that is itself the page key, hence
     * the identity check in isViewFromObject, and destroyItem removes that view.
     */
    private static class Pages extends PagerAdapter {
        private final Activity activity;
        private final int count;

        Pages(Activity activity, int count) {
            this.activity = activity;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(activity);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
