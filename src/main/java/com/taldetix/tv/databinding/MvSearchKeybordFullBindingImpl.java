/*
 * Gives typed access to the views of a full search keyboard layout and binds no data. mapBindings
 * places the keyboard views into slots named by the id table, and the private constructor passes
 * them to the base class. The ScrollView root is kept in a private field. A single dirty flag
 * tracks whether a rebind is pending, and the constructor ends with invalidateAll so the first
 * rebind gets scheduled.
 */
package com.taldetix.tv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.exxammpea.a1.R;

public class MvSearchKeybordFullBindingImpl extends MvSearchKeybordFullBinding {

    /**
     * 布局包含对象
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Nine ids take slots 1 to 9 and the root takes slot 0, which is why 10 slots are requested.
     * For example, keybord_A maps to 9 and is cast to the Button bindings[9].
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.search_keybord_sj2_layout, 1);
        viewIdMap.put(R.id.search_keybord_sj2, 2);
        viewIdMap.put(R.id.layout_key_bord_1, 3);
        viewIdMap.put(R.id.search_keybord_full_clear, 4);
        viewIdMap.put(R.id.search_keybord_clear_img, 5);
        viewIdMap.put(R.id.search_keybord_full_del, 6);
        viewIdMap.put(R.id.search_keybord_del_img, 7);
        viewIdMap.put(R.id.layout_key_bord_2, 8);
        viewIdMap.put(R.id.keybord_A, 9);
    }

    // pending binding flags
    private long dirtyFlags = -1L;

    /**
     * 根布局
     */
    @NonNull
    private final android.widget.ScrollView scrollView;

    public MvSearchKeybordFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Nothing is stored, and every variable id returns true.
        return true;
    }

    /**
     * Clearing the flag is the only work, because the layout has no bound expressions.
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

    /**
     * Sets the flag to 1 so hasPendingBindings reports true until requestRebind's pass runs
     * executeBindings.
     */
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
    private MvSearchKeybordFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Slot 9 comes
        // first because the base lists the keybord_A button first.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Button) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        // Slot 0 is the root view. Its tag is cleared so it no longer carries the layout marker,
        // and setRootTag then links this binding to it.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
