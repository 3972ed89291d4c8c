/*
 * Holds the title and the two decode option text views of a popup, assigned once from the
 * protected constructor.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupDecodeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView decodeTitle;
    @NonNull
    public final TextView hardDecodeTv;
    @NonNull
    public final TextView softDecodeTv;

    /**
     * The three TextViews are passed in the same order as the fields they fill.
     */
    protected PopupDecodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView decodeTitle, TextView hardDecodeTv, TextView softDecodeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decodeTitle = decodeTitle;
        this.hardDecodeTv = hardDecodeTv;
        this.softDecodeTv = softDecodeTv;
    }
}
