/*
 * ViewPager adapter that shows fragments from a list. instantiateItem and destroyItem add, detach
 * and reattach fragments through one shared FragmentTransaction, and finishUpdate commits it.
 * Fragments are tagged by container id and position, so a later instantiateItem finds one the
 * FragmentManager already holds and reattaches it instead of adding a copy. setPrimaryItem moves
 * the menu and user-visible flags to the current page only.
 */
package com.galvivo.views.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Open transaction shared across one update pass; it is null between passes.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;
    private final List<IPagerFragment> fragments;
    /**
     * When false, pages leaving the window stay attached, and found fragments are not reattached.
     */
    public boolean reattachEnabled = true;

    public PagerFragmentAdapter(FragmentManager fragmentManager, List<IPagerFragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    private static String makeFragmentName(int viewId, long id) {
        // For example, container id 100 and position 2 give "android:switcher:100:2"; the same
        // pair always yields the same tag.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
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
            // The commit tolerates running after state save. Executing pending transactions right
            // away makes the added fragments' views exist before the pager matches them in
            // isViewFromObject.
            this.currentTransaction.commitAllowingStateLoss();
            this.currentTransaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        // Clamps into 0..size-1; for example, position 5 with three fragments returns index 2.
        if (position < 0) position = 0;
        if (position >= fragments.size()) position = fragments.size() - 1;
        return (Fragment) fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        long itemId = this.getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        // A fragment under this tag survives from an earlier pass or from a restored
        // FragmentManager.
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            if(reattachEnabled) {
                this.currentTransaction.attach(fragment);
            }
        } else {
            fragment = this.getItem(position);
            this.currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // Non-primary pages start hidden from the menu and the user hint until setPrimaryItem
        // picks them.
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
        // Acts only on a change: the old primary loses, and the new one gains, menu visibility and
        // the visible hint.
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
        // Position doubles as the id, so tags follow position, not content.
        return position;
    }
}
