/*
 * Uses the same batching, tagging and primary-item handling as PagerFragmentAdapter, but pages
 * come from a list of PageData entries. The container id in each tag is taken from the container
 * seen in the most recent instantiateItem. Position is clamped inside instantiateItem before any
 * lookup.
 */
package com.galvivo.views.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerFragmentAdapterN extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;
    private final List<PageData> pages;
    public boolean reattachEnabled = true;
    /**
     * Set by instantiateItem and read by makeFragmentName; it is -1 until the first call.
     */
    private int currentContainerId = -1;

    public PagerFragmentAdapterN(FragmentManager fragmentManager, List<PageData> pages) {
        this.fragmentManager = fragmentManager;
        this.pages = pages;
    }

    private String makeFragmentName(long id) {
        // For example, container 100 and id 3 give "android:switcher:100:3".
        return "android:switcher:" + currentContainerId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
            // Skipping the detach when reattachEnabled is false leaves the page attached with its
            // view.
            if(reattachEnabled) {
                if (this.currentTransaction == null) {
                    this.currentTransaction = this.fragmentManager.beginTransaction();
                }
                this.currentTransaction.detach((Fragment) object);
            }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.currentTransaction != null) {
            // Committed and executed right away so that fragments have views when the pager next
            // calls isViewFromObject.
            this.currentTransaction.commitAllowingStateLoss();
            this.currentTransaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Must be recorded before makeFragmentName is called below.
        currentContainerId = container.getId();
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        if (position < 0) position = 0;
        // For example, position 4 with three pages becomes 2.
        if (position >= pages.size()) position = pages.size() - 1;

        long itemId = this.getItemId(position);
        String name = makeFragmentName(itemId);
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            if(reattachEnabled) {
                this.currentTransaction.attach(fragment);
            }
        } else {
            // Only consulted when no fragment with this tag exists, so a restored fragment wins
            // over the one from PageData.
            fragment = pages.get(position).getFragment();
            this.currentTransaction.add(container.getId(), fragment, makeFragmentName(itemId));
        }
        // Pages other than the current primary start with menus off and the hint false.
        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Moves the flags from the old primary to the new one only when the primary changes; a
        // null object clears the primary.
        if (fragment != this.currentPrimaryItem) {
            if (this.currentPrimaryItem != null) {
                this.currentPrimaryItem.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimaryItem = fragment;
        }
    }

    public long getItemId(int position) {
        // Position serves as the id used in tags.
        return position;
    }
}
