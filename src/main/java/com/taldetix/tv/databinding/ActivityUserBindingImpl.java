/*
 * Binds the user screen layout with no variables or expressions, so its work is resolving views
 * once and tracking whether a binding pass is queued. The public constructor has mapBindings scan
 * the inflated tree into 31 slots, the root at 0 and each id from sViewsWithIds at its own slot.
 * The private constructor casts slots 1 to 30 into the base class's parameters and keeps slot 0 as
 * a private root field. invalidateAll sets the dirty flag and requests a rebind, executeBindings
 * clears it and hasPendingBindings reports it, each under a lock on this.
 */
package com.taldetix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.exxammpea.a1.R;

public class ActivityUserBindingImpl extends ActivityUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 30. A new id needs the next free slot and a matching
        // rise in the count passed to mapBindings, because the array is sized by that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_layout, 1);
        sViewsWithIds.put(R.id.user_top_title, 2);
        sViewsWithIds.put(R.id.user_content_layout, 3);
        sViewsWithIds.put(R.id.user_info_layout, 4);
        sViewsWithIds.put(R.id.user_login, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.user_name_desc, 7);
        sViewsWithIds.put(R.id.layout_thumb, 8);
        sViewsWithIds.put(R.id.iv_thumb, 9);
        sViewsWithIds.put(R.id.collect_layout, 10);
        sViewsWithIds.put(R.id.my_collect, 11);
        sViewsWithIds.put(R.id.find_collect_content, 12);
        sViewsWithIds.put(R.id.down_phone_layout, 13);
        sViewsWithIds.put(R.id.down_phone_img, 14);
        sViewsWithIds.put(R.id.down_phone_tv, 15);
        sViewsWithIds.put(R.id.viewing_record_title, 16);
        sViewsWithIds.put(R.id.all_record_layout, 17);
        sViewsWithIds.put(R.id.all_record_img, 18);
        sViewsWithIds.put(R.id.all_record_tv, 19);
        sViewsWithIds.put(R.id.record_recycler, 20);
        sViewsWithIds.put(R.id.common_function_title, 21);
        sViewsWithIds.put(R.id.setting_layout, 22);
        sViewsWithIds.put(R.id.set_img, 23);
        sViewsWithIds.put(R.id.set_tv, 24);
        sViewsWithIds.put(R.id.connect_layout, 25);
        sViewsWithIds.put(R.id.connect_img, 26);
        sViewsWithIds.put(R.id.connect_tv, 27);
        sViewsWithIds.put(R.id.update_layout, 28);
        sViewsWithIds.put(R.id.update_img, 29);
        sViewsWithIds.put(R.id.update_tv, 30);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root at 0 plus the 30 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the 30 id slots in its own parameter order, not slot order, each
        // exactly once. For example, the first argument is slot 18, the all_record_img view, and
        // the last is slot 16, viewing_record_title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.taldetix.tv.view.RoundFrameLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is the root ConstraintLayout, kept here instead of passed to the base; the base
        // gets the inner user_layout container from slot 1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs field initializers right after super returns, so the dirty flag is already all
        // ones here; invalidateAll narrows it to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset and no view is written, so a pass leaves every view as other
            // code last set it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
