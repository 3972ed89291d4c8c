/*
 * Binds the login screen's views. A table gives each of twelve views found by id a slot from 1 to
 * 12, the root layout takes slot 0, and the constructor casts all thirteen slots and passes them
 * to the parent. Nothing is observed and no values are written, so the bind cycle only sets and
 * clears one dirty flag.
 */
package com.taldetix.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginUserLayoutBindingImpl extends ActivityLoginUserLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the casts in the private constructor; for example
        // login_user_btn goes to slot 7, which is passed on as loginUserButton, and ref_code_btn
        // goes to slot 12 as refCodeButton.
        sViewsWithIds.put(com.exxammpea.a1.R.id.account_login_title, 1);
        sViewsWithIds.put(com.exxammpea.a1.R.id.download_phone, 2);
        sViewsWithIds.put(com.exxammpea.a1.R.id.input_account_edit, 3);
        sViewsWithIds.put(com.exxammpea.a1.R.id.input_account_line, 4);
        sViewsWithIds.put(com.exxammpea.a1.R.id.input_password_edit, 5);
        sViewsWithIds.put(com.exxammpea.a1.R.id.input_password_line, 6);
        sViewsWithIds.put(com.exxammpea.a1.R.id.login_user_btn, 7);
        sViewsWithIds.put(com.exxammpea.a1.R.id.accountLoginGroup, 8);
        sViewsWithIds.put(com.exxammpea.a1.R.id.scan_code_title, 9);
        sViewsWithIds.put(com.exxammpea.a1.R.id.qr_code_layout, 10);
        sViewsWithIds.put(com.exxammpea.a1.R.id.qr_code_image, 11);
        sViewsWithIds.put(com.exxammpea.a1.R.id.ref_code_btn, 12);
    }

    public ActivityLoginUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: root slot 0 plus the twelve id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 8, the
        // group, comes first and the root from slot 0 is eighth. Swapping two casts of the same
        // type, such as two TextViews, would compile but wire the wrong views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // rootLayout here is the parent's public field, already set from slot 0 by the super call;
        // it is the only view found by tag, and that tag is cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag makes hasPendingBindings true and, together with
                // requestRebind, leads to one executeBindings call.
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
        // Stores nothing and answers true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
