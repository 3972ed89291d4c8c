/*
 * Binds the settings layout with no variables, resolving its views once and tracking only whether
 * a binding pass is queued. mapBindings walks the inflated tree into 15 slots, the root at 0 and
 * the ids from sViewsWithIds at 1 to 14. The private constructor passes each slot to the base in
 * parameter order. invalidateAll, hasPendingBindings and executeBindings share the dirty flag
 * under a lock on this.
 */
package com.taldetix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.exxammpea.a1.R;

public class ActivitySettingLayoutBindingImpl extends ActivitySettingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Base field names do not follow these ids word for word: clear_cache_img fills
        // clearCacheIcon and clear_cache_tv fills clearCacheText, and the same pattern holds for
        // decode, update_pass and logout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.clear_cache_layout, 2);
        sViewsWithIds.put(R.id.clear_cache_img, 3);
        sViewsWithIds.put(R.id.clear_cache_tv, 4);
        sViewsWithIds.put(R.id.decode_setting_layout, 5);
        sViewsWithIds.put(R.id.decode_img, 6);
        sViewsWithIds.put(R.id.decode_tv, 7);
        sViewsWithIds.put(R.id.update_pass_layout, 8);
        sViewsWithIds.put(R.id.update_pass_img, 9);
        sViewsWithIds.put(R.id.update_pass_tv, 10);
        sViewsWithIds.put(R.id.logout_layout, 11);
        sViewsWithIds.put(R.id.logout_img, 12);
        sViewsWithIds.put(R.id.logout_tv, 13);
        sViewsWithIds.put(R.id.app_version_tv, 14);
    }

    public ActivitySettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the largest slot, 14, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to rootLayout and slot 14 to appVersionText; every slot from 0 to 14 is
        // passed exactly once.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Nothing is stored: the id and value are ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base was told of zero observed fields, so no change notice
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
