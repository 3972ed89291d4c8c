/*
 * Gives typed access to the views of a media-controller layout and binds no data expressions. The
 * static id table tells mapBindings which array slot each view lands in, and the private
 * constructor casts those slots into the base class fields. The dirty flag only records whether a
 * rebind is pending. Construction clears the root's tag, attaches this binding to the root view
 * and calls invalidateAll, which schedules a rebind that just resets the flag.
 */
package com.taldetix.tv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.exxammpea.a1.R;

public class MvMediaControlerBindingImpl extends MvMediaControlerBinding {

    /**
     * 布局包含对象
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the array returned by mapBindings. For example, time_tv
     * goes to slot 2 and comes back as the TextView bindings[2]. Slot 0 holds the root, so six ids
     * plus the root make the 7 slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.video_name_tv, 1);
        viewIdMap.put(R.id.time_tv, 2);
        viewIdMap.put(R.id.play_status_iv, 3);
        viewIdMap.put(R.id.current_time_tv, 4);
        viewIdMap.put(R.id.seekbar, 5);
        viewIdMap.put(R.id.total_time_tv, 6);
    }

    // pending binding flags
    private long dirtyFlags = -1L;

    public MvMediaControlerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Nothing is stored, and every variable id returns true.
        return true;
    }

    /**
     * No expressions exist, so running the bindings only clears the flag, under the same lock that
     * invalidateAll and hasPendingBindings take.
     */
    @Override
    protected void executeBindings() {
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
            // Any nonzero value counts as pending in hasPendingBindings. requestRebind then
            // schedules executeBindings, which sets it back to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * 构造函数
     */
    private MvMediaControlerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.SeekBar) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // rootLayout is inherited from the base binding, since this class declares no such field.
        // Its tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
