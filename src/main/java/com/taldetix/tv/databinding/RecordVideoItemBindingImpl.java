/*
 * Builds the record item binding: mapBindings puts the root in slot 0 and three id-tagged views in
 * slots 1 to 3. The private constructor casts them into the base fields, with the root going to
 * the base rootLayout. No data is bound, and the dirty flag only tracks a pending rebind.
 */
package com.taldetix.tv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.exxammpea.a1.R;

public class RecordVideoItemBindingImpl extends RecordVideoItemBinding {

    /**
     * 布局包含对象
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * For example, video_name maps to slot 3 and becomes the TextView name argument. Three ids
     * plus the root make 4 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.video_poster, 1);
        viewIdMap.put(R.id.video_state, 2);
        viewIdMap.put(R.id.video_name, 3);
    }

    // pending binding flags
    private long dirtyFlags = -1L;

    public RecordVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Nothing is stored, and every variable id returns true.
        return true;
    }

    @Override
    protected void executeBindings() {
        // A pass only resets the flag, since no expressions exist.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * 构造函数
     */
    private RecordVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 fills the base rootLayout, and slot 3 fills videoName before slot 1, following
        // the base parameter order.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (com.taldetix.tv.view.shapeimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clearing rootLayout's tag requires the base field assigned by super. setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
