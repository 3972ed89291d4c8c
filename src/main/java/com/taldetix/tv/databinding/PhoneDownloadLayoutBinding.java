/*
 * Declares the typed view fields of a download screen that shows a QR code image with a caption, a
 * title, two line views and a description text. A subclass performs the view lookup and passes the
 * results to the protected constructor. Unlike the other abstract bindings here, this one exposes
 * its ConstraintLayout root as a public field.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneDownloadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView downloadUrlDescTv;
    /**
     * Public here, so subclasses reach the root through this field instead of keeping their own.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final  ImageView qrCodeImage;
    @NonNull
    public final RelativeLayout qrCodeLayout;
    /**
     * Typed as plain View because only layout, not text or images, is needed from the two lines.
     */
    @NonNull
    public final View qrCodeLineLeft;
    @NonNull
    public final View qrCodeLineRight;
    @NonNull
    public final  TextView qrCodeTv;
    @NonNull
    public final TextView scanCodeTitle;

    /**
     * Values are stored as given and in this parameter order. A subclass passing slot-ordered
     * views would put them in the wrong fields.
     */
    protected PhoneDownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView downloadUrlDescTv, ConstraintLayout rootLayout,  ImageView qrCodeImage, RelativeLayout qrCodeLayout, View qrCodeLineLeft, View qrCodeLineRight, TextView qrCodeTv, TextView scanCodeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadUrlDescTv = downloadUrlDescTv;
        this.rootLayout = rootLayout;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeLayout = qrCodeLayout;
        this.qrCodeLineLeft = qrCodeLineLeft;
        this.qrCodeLineRight = qrCodeLineRight;
        this.qrCodeTv = qrCodeTv;
        this.scanCodeTitle = scanCodeTitle;
    }
}
