/*
 * Declares the typed view fields of a video item layout: info container, score, name, player icon,
 * rounded poster and state text. A subclass looks the views up and hands them to the protected
 * constructor, which stores each one once.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.taldetix.tv.view.shapeimageview.RoundedImageView;

public abstract class MvTypeDetailsItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout videoInfoLayout;
    @NonNull
    public final TextView videoItemScore;
    @NonNull
    public final TextView videoName;
    @NonNull
    public final ImageView videoPlayerImg;
    @NonNull
    public final RoundedImageView videoPoster;
    @NonNull
    public final TextView videoState;

    /**
     * The arguments are stored exactly as given. A subclass must pass them in this order, which is
     * not the slot order its view lookup produces.
     */
    protected MvTypeDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout videoInfoLayout, TextView videoItemScore, TextView videoName, ImageView videoPlayerImg, RoundedImageView videoPoster, TextView videoState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoInfoLayout = videoInfoLayout;
        this.videoItemScore = videoItemScore;
        this.videoName = videoName;
        this.videoPlayerImg = videoPlayerImg;
        this.videoPoster = videoPoster;
        this.videoState = videoState;
    }
}
