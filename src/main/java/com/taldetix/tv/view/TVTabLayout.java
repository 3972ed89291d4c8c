package com.taldetix.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs for a TV screen, bound to a {@link ViewPager}. The row itself takes the focus;
 * DPAD left/right move the selection (and the pager) from tab to tab and let the focus leave the
 * row only at its ends. The selected tab is marked selected, and activated while the row has focus.
 */
public class TVTabLayout extends HorizontalScrollView {
    private static final int MODE_FIXED = 1;
    private static final int MODE_CENTER = 3;

    private final LinearLayout tabStrip;
    private final List<TabView> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selectedPosition = -1;
    private int tabsMargin;
    private int mode;

    public TVTabLayout(Context context) {
        this(context, null);
    }

    public TVTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        tabStrip.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selectedPosition && position < tabs.size()) {
                    setSelectTabView(position);
                }
            }
        });
    }

    /** Space, in pixels, on each side of every tab. */
    public void setTabsMargin(int margin) {
        tabsMargin = margin;
        for (TabView tab : tabs) {
            tab.setLayoutParams(tabParams());
        }
    }

    /** 1: the tabs share the width equally; 3: the row is centred while it fits; else the row starts at the left. */
    public void setMode(int mode) {
        this.mode = mode;
        setFillViewport(mode == MODE_FIXED || mode == MODE_CENTER);
        tabStrip.setGravity(Gravity.CENTER_VERTICAL | (mode == MODE_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        for (TabView tab : tabs) {
            tab.setLayoutParams(tabParams());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        tabs.clear();
        selectedPosition = -1;
    }

    public TabView newTabView() {
        return new TabView(getContext());
    }

    /** Adds a tab at the end; the first tab added is selected. */
    public void addTab(TabView tab) {
        tabs.add(tab);
        tabStrip.addView(tab, tabParams());
        if (selectedPosition < 0) {
            setSelectTabView(0);
        }
    }

    /** Selects the tab at {@code position}, tells the listeners and moves the pager to it. */
    public void setSelectTabView(int position) {
        if (position < 0 || position >= tabs.size() || position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < tabs.size()) {
            TabView oldTab = tabs.get(old);
            oldTab.setSelected(false);
            oldTab.setActivated(false);
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabUnselected(oldTab, old);
            }
        }
        TabView tab = tabs.get(position);
        tab.setSelected(true);
        tab.setActivated(hasFocus());
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(tab, position);
        }
        if (viewPager != null && viewPager.getAdapter() != null
                && position < viewPager.getAdapter().getCount() && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        post(() -> {
            if (tab.getParent() != null) {
                smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && hasFocus()) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && selectedPosition > 0) {
                setSelectTabView(selectedPosition - 1);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && selectedPosition < tabs.size() - 1) {
                setSelectTabView(selectedPosition + 1);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // at an end of the row: the focus may leave it, but the row does not scroll
                View next = focusSearch(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? FOCUS_LEFT : FOCUS_RIGHT);
                if (next != null && next != this) {
                    next.requestFocus();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (selectedPosition >= 0 && selectedPosition < tabs.size()) {
            tabs.get(selectedPosition).setActivated(gainFocus);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        LinearLayout.LayoutParams lp = mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = tabsMargin;
        lp.rightMargin = tabsMargin;
        return lp;
    }

    /** One tab: a holder of the custom view the screen gives it. */
    public static class TabView extends FrameLayout {
        private View customView;

        public TabView(Context context) {
            super(context);
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }

        public TabView setCustomView(View view) {
            removeAllViews();
            customView = view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
            return this;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabUnselected(TabView tab, int position);
    }
}
