/*
 * Builds the search screen binding, which nests the full keyboard layout as a child binding inside
 * a FrameLayout. mapBindings uses the include table and the id table to fill 13 slots, and the
 * constructor registers the child as observed local field 0. A change in the child then sets a
 * dirty bit here through onFieldChange. invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each act on this binding and then forward to the child, so the two stay in
 * step.
 */
package com.taldetix.tv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.exxammpea.a1.R;

public class MvSearchNewBindingImpl extends MvSearchNewBinding {

    /**
     * 布局包含对象
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;


    static {
        // Slot 1, the FrameLayout container, holds an include of mv_search_keybord_full whose
        // binding is placed in slot 2. This is why bindings[2] is cast to
        // MvSearchKeybordFullBinding.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(1, new String[] {"mv_search_keybord_full"},
                new int[] {2}, new int[] {R.layout.mv_search_keybord_full});
    }
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // The ids take slots 3 to 12, after the root at 0, the container at 1 and the include at
        // 2. That adds up to the 13 slots passed to mapBindings.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.keybord_content_layout, 3);
        viewIdMap.put(R.id.search_keybord_img, 4);
        viewIdMap.put(R.id.search_keybord_input, 5);
        viewIdMap.put(R.id.search_history_title, 6);
        viewIdMap.put(R.id.search_history_clear, 7);
        viewIdMap.put(R.id.search_history_recycler, 8);
        viewIdMap.put(R.id.search_host_title, 9);
        viewIdMap.put(R.id.search_host_recycler, 10);
        viewIdMap.put(R.id.search_result_title, 11);
        viewIdMap.put(R.id.search_result, 12);
    }

    // pending binding flags
    private long dirtyFlags = -1L;

    /**
     * 根布局
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * The FrameLayout in slot 1 that hosts the included keyboard layout.
     */
    @NonNull
    private final android.widget.FrameLayout containerLayout;

    public MvSearchNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Nothing is stored, and every variable id returns true.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, because the constructor passed 1 as the count
        // and setContainedBinding registered the keyboard binding. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onKeybordFullChanged((MvSearchKeybordFullBinding) object, fieldId);
            default:
        }
        return false;
    }
    private boolean onKeybordFullChanged(MvSearchKeybordFullBinding KeybordFullBinding, int fieldId) {
        // Only fieldId 0 marks bit 1L dirty and reports the change as handled. Other field ids
        // return false and leave the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested keyboard binding observe with the same lifecycle as
        // this one.
        keybordFullBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs. A change the child raises during its
            // pass can then set a bit again instead of being wiped.
            dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(keybordFullBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either this binding has a dirty bit or the nested keyboard binding reports
        // pending work itself.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (keybordFullBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 构造函数
     */
    private MvSearchNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count reserved for the nested keyboard binding.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[9]
                ,  (com.taldetix.tv.databinding.MvSearchKeybordFullBinding) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[11]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.FrameLayout) bindings[1];
        this.containerLayout.setTag(null);
        // This must follow super, which assigns keybordFullBinding. It ties the child to this
        // binding so its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.keybordFullBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2L marks a full invalidation, apart from bit 1L set when the keyboard changes.
            // The child is then invalidated too, because it runs its own bindings.
            dirtyFlags = 2L;
        }
        keybordFullBinding.invalidateAll();
        requestRebind();
    }
}
