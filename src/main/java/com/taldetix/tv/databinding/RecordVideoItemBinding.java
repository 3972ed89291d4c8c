/*
 * Declares the root, name, rounded poster and state views of a record item layout and stores them
 * once from the protected constructor.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.taldetix.tv.view.shapeimageview.RoundedImageView;

public abstract class RecordVideoItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView videoName;
    @NonNull
    public final RoundedImageView videoPoster;
    @NonNull
    public final TextView videoState;

    /**
     * The root LinearLayout comes first, and subclasses must follow this parameter order.
     */
    protected RecordVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView videoName, RoundedImageView videoPoster, TextView videoState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.videoName = videoName;
        this.videoPoster = videoPoster;
        this.videoState = videoState;
    }
}
