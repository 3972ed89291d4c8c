/*
 * Declares the view references for the points screen: nine final fields, each set once from the
 * matching subclass constructor argument, on top of the ViewDataBinding state set up by the super
 * call.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldetix.tv.view.RoundFrameLayout;

/**
 * The abstract parent class of the generated binding class for the layout/activity_points.xml
 */
public abstract class ActivityPointsBinding extends ViewDataBinding {
    @NonNull
    public final TextView pointsTitleText;
    @NonNull
    public final TextView pointsBalanceText;
    @NonNull
    public final ImageView pointsIcon;
    /**
     * A project view type, so the subclass must cast its slot to RoundFrameLayout rather than a
     * plain FrameLayout.
     */
    @NonNull
    public final RoundFrameLayout pointsFrame;
    @NonNull
    public final TextView exchangeHintText;
    @NonNull
    public final RecyclerView pointsRecycler;
    @NonNull
    public final ConstraintLayout pointsRootLayout;
    @NonNull
    public final TextView pointsDescText;
    @NonNull
    public final TextView pointsFooterText;
    protected ActivityPointsBinding(Object bindingComponent, View root, int localFieldCount, TextView pointsTitleText, TextView pointsBalanceText, ImageView pointsIcon, RoundFrameLayout pointsFrame, TextView exchangeHintText, RecyclerView pointsRecycler, ConstraintLayout pointsRootLayout, TextView pointsDescText, TextView pointsFooterText) {
        // The super call runs first and hands localFieldCount to the base class before any field
        // here is assigned.
        super(bindingComponent, root, localFieldCount);
        this.pointsTitleText = pointsTitleText;
        this.pointsBalanceText = pointsBalanceText;
        this.pointsIcon = pointsIcon;
        this.pointsFrame = pointsFrame;
        this.exchangeHintText = exchangeHintText;
        this.pointsRecycler = pointsRecycler;
        this.pointsRootLayout = pointsRootLayout;
        this.pointsDescText = pointsDescText;
        this.pointsFooterText = pointsFooterText;
    }


}
