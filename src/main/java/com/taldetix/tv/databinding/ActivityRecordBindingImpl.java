/*
 * Binds the record screen layout with no variables or expressions, so its work is resolving views
 * once and tracking whether a binding pass is queued. mapBindings fills a 9-slot array, the root
 * at slot 0 and the ids from sViewsWithIds at 1 to 8. The private constructor then hands those
 * slots to the base in its parameter order.
 */
package com.taldetix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.exxammpea.a1.R;

public class ActivityRecordBindingImpl extends ActivityRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_title, 1);
        sViewsWithIds.put(R.id.record_indicator, 2);
        sViewsWithIds.put(R.id.collect_title, 3);
        sViewsWithIds.put(R.id.collect_indicator, 4);
        sViewsWithIds.put(R.id.option_tips, 5);
        sViewsWithIds.put(R.id.record_recycler, 6);
        sViewsWithIds.put(R.id.back_top, 7);
        sViewsWithIds.put(R.id.to_search, 8);
    }

    public ActivityRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the NestedScrollView passed in as scrollView, so no separate
        // private root field is kept; slots 0 to 8 are each passed exactly once.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        // The dirty-flag initializer has already run, right after super returned, so the flag
        // holds all ones; invalidateAll narrows it to 1 and requests the first pass.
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
        // Locking on this pairs with the writes in invalidateAll and executeBindings, so a call
        // from another thread sees the latest flag. A nonzero flag means a pass is still queued.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
