/*
 * Binds the home host fragment layout: a scroll view with a top row of six tiles plus a list
 * below. Each tile is a frame, a rounded image and a label. mapBindings fills a 22-slot array
 * once, with the root at slot 0 and the rest found by id. The private constructor then hands the
 * slots to the parent's typed fields. Nothing is observed and no variables exist, so the dirty
 * flag only records whether a bind is still due.
 */
package com.taldetix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.exxammpea.a1.R;

public class FragmentHostBindingImpl extends FragmentHostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each tile takes three consecutive slots: frame, image, label. Tile 0 is slots 3, 4 and 5,
     * and tile n starts at 3 + 3n, so tile 5 is 18, 19 and 20. Slot 1 is the scroll view, 2 the
     * top row and 21 the list.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_nested_scroll, 1);
        sViewsWithIds.put(R.id.top_content_layout, 2);
        sViewsWithIds.put(R.id.fl_re_0, 3);
        sViewsWithIds.put(R.id.iv_re_0, 4);
        sViewsWithIds.put(R.id.tv_re_0, 5);
        sViewsWithIds.put(R.id.fl_re_1, 6);
        sViewsWithIds.put(R.id.iv_re_1, 7);
        sViewsWithIds.put(R.id.tv_re_1, 8);
        sViewsWithIds.put(R.id.fl_re_2, 9);
        sViewsWithIds.put(R.id.iv_re_2, 10);
        sViewsWithIds.put(R.id.tv_re_2, 11);
        sViewsWithIds.put(R.id.fl_re_3, 12);
        sViewsWithIds.put(R.id.iv_re_3, 13);
        sViewsWithIds.put(R.id.tv_re_3, 14);
        sViewsWithIds.put(R.id.fl_re_4, 15);
        sViewsWithIds.put(R.id.iv_re_4, 16);
        sViewsWithIds.put(R.id.tv_re_4, 17);
        sViewsWithIds.put(R.id.fl_re_5, 18);
        sViewsWithIds.put(R.id.iv_re_5, 19);
        sViewsWithIds.put(R.id.tv_re_5, 20);
        sViewsWithIds.put(R.id.host_recycler_view, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the 21 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by type, not by slot. First come the six frames (3, 6, 9, 12, 15,
        // 18), then the scroll view and list, then the six images (4 to 19 in steps of 3), the top
        // row, and the six labels (5 to 20 in steps of 3). A slot changed above needs the matching
        // cast changed here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.galvivo.views.widgets.CustomRoundImageView) bindings[4]
            , (com.galvivo.views.widgets.CustomRoundImageView) bindings[7]
            , (com.galvivo.views.widgets.CustomRoundImageView) bindings[10]
            , (com.galvivo.views.widgets.CustomRoundImageView) bindings[13]
            , (com.galvivo.views.widgets.CustomRoundImageView) bindings[16]
            , (com.galvivo.views.widgets.CustomRoundImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            );
        // Slot 0 is the root, kept privately; its mapping tag is cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one flag bit and requests a rebind.
     */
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

    /**
     * No observed fields, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only resets the flag; there are no expressions to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
