/*
 * Builds the download screen binding: mapBindings fills 8 slots, with the root at 0 and seven
 * id-tagged views at 1 to 7. The private constructor casts them into the base fields, including
 * the root as rootLayout. No data is bound; the dirty flag only tracks a pending rebind, which the
 * constructor requests through invalidateAll.
 */
package com.taldetix.tv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.exxammpea.a1.R;

public class PhoneDownloadLayoutBindingImpl extends PhoneDownloadLayoutBinding {

    /**
     * 布局包含对象
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * For example, qr_code_image maps to slot 6, which becomes the ImageView argument. Seven ids
     * plus the root give the 8 slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.qr_code_line_left, 1);
        viewIdMap.put(R.id.scan_code_title, 2);
        viewIdMap.put(R.id.qr_code_line_right, 3);
        viewIdMap.put(R.id.qr_code_layout, 4);
        viewIdMap.put(R.id.qr_code_tv, 5);
        viewIdMap.put(R.id.qr_code_image, 6);
        viewIdMap.put(R.id.download_url_desc_tv, 7);
    }

    // pending binding flags
    private long dirtyFlags = -1L;

    public PhoneDownloadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Nothing is stored, and every variable id returns true.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so this only clears the flag that invalidateAll set.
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
            // A nonzero flag keeps hasPendingBindings true until the scheduled pass clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * 构造函数
     */
    private PhoneDownloadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0, the root, is passed as the base rootLayout field. This is why no private root
        // field exists here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // The tag must be cleared after super has assigned rootLayout. setRootTag then marks the
        // root view as owned by this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
