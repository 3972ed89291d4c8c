/*
 * Builds the popup binding by mapping three id-tagged TextViews into slots 1 to 3 and the
 * ConstraintLayout root into slot 0. The base class receives the three text views, and this class
 * keeps the root. No data is bound, and the dirty flag only records a pending rebind started by
 * the constructor's invalidateAll.
 */
package com.taldetix.tv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.exxammpea.a1.R;

public class PopupDecodeLayoutBindingImpl extends PopupDecodeLayoutBinding {

    /**
     * 布局包含对象
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * For example, soft_decode_tv maps to slot 3, the last TextView argument. Three ids plus the
     * root make 4 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.decode_title, 1);
        viewIdMap.put(R.id.hard_decode_tv, 2);
        viewIdMap.put(R.id.soft_decode_tv, 3);
    }

    // pending binding flags
    private long dirtyFlags = -1L;

    /**
     * 根布局
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PopupDecodeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Nothing is stored, and every variable id returns true.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is all a pass does, since there is nothing to bind.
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
    private PopupDecodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The root comes from slot 0. Its tag is cleared before setRootTag attaches this binding
        // to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
