/*
 * Binds the main screen's views: a header with top-bar entries, clock and date, logo and
 * membership text, a tab strip, and a ViewPager. Seventeen views are found by id into slots 1 to
 * 17, the RelativeLayout root fills slot 0 and is kept privately, and the rest go to the parent
 * constructor. With no includes, variables or observed fields, invalidateAll and executeBindings
 * only set and clear one dirty flag.
 */
package com.taldetix.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the root in slot 0 is found through its tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot that the private constructor reads back by number; for example
        // main_view_pager goes to slot 17, which is passed as a ViewPager, and title_tab_layout
        // goes to slot 16 as a TVTabLayout.
        sViewsWithIds.put(com.exxammpea.a1.R.id.main_home_cl, 1);
        sViewsWithIds.put(com.exxammpea.a1.R.id.main_home_head_cl, 2);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_search, 3);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_record, 4);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_user, 5);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_points, 6);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_download_mobile, 7);
        sViewsWithIds.put(com.exxammpea.a1.R.id.main, 8);
        sViewsWithIds.put(com.exxammpea.a1.R.id.tv_main_time, 9);
        sViewsWithIds.put(com.exxammpea.a1.R.id.iv_main_line, 10);
        sViewsWithIds.put(com.exxammpea.a1.R.id.tv_main_date, 11);
        sViewsWithIds.put(com.exxammpea.a1.R.id.logo, 12);
        sViewsWithIds.put(com.exxammpea.a1.R.id.app_name_tv, 13);
        sViewsWithIds.put(com.exxammpea.a1.R.id.member_expire_time, 14);
        sViewsWithIds.put(com.exxammpea.a1.R.id.tab_relative_layout, 15);
        sViewsWithIds.put(com.exxammpea.a1.R.id.title_tab_layout, 16);
        sViewsWithIds.put(com.exxammpea.a1.R.id.main_view_pager, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMainNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: root slot 0 plus the seventeen id slots; the count must exceed the highest
        // index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: slot 13 comes
        // first and slot 9 comes last. A cast that does not match the inflated view fails with a
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.taldetix.tv.view.TVTabLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // The root is not passed to the parent, so this private field is the only reference to it;
        // its tag is cleared once mapping has used it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag, labelled null in the flag map; it stays set until
        // executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no includes, pending work depends on this single flag alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and answers true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no change callback ever arrives with a valid id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
