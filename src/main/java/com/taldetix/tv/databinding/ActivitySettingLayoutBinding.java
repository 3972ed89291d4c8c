/*
 * Declares the settings screen binding: a ViewDataBinding holding RelativeLayout, ImageView and
 * TextView fields plus one LinearLayout and the ConstraintLayout root. Each is public, final and
 * assigned exactly once in the protected constructor.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView appVersionText;

    @NonNull
    public final ImageView clearCacheIcon;

    @NonNull
    public final RelativeLayout clearCacheLayout;

    @NonNull
    public final TextView clearCacheText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView decodeIcon;

    @NonNull
    public final RelativeLayout decodeSettingLayout;

    @NonNull
    public final TextView decodeText;

    /**
     * The subclass fills this from slot 0, so it is the inflated root view itself rather than a
     * child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView logoutIcon;

    @NonNull
    public final RelativeLayout logoutLayout;

    @NonNull
    public final TextView logoutText;

    @NonNull
    public final ImageView updatePassIcon;

    @NonNull
    public final RelativeLayout updatePassLayout;

    @NonNull
    public final TextView updatePassText;

    /**
     * Fifteen views arrive by position. The four ImageView parameters and the five TextView ones
     * can be swapped without a compile error, so any reorder here must be matched in the
     * subclass's super call.
     */
    protected ActivitySettingLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView appVersionText, ImageView clearCacheIcon,
        RelativeLayout clearCacheLayout, TextView clearCacheText, LinearLayout contentLayout,
        ImageView decodeIcon, RelativeLayout decodeSettingLayout, TextView decodeText,
        ConstraintLayout rootLayout, ImageView logoutIcon, RelativeLayout logoutLayout,
        TextView logoutText, ImageView updatePassIcon, RelativeLayout updatePassLayout,
        TextView updatePassText) {
        // The base is built before any field here is assigned, so none of these fields holds a
        // view during that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersionText = appVersionText;
        this.clearCacheIcon = clearCacheIcon;
        this.clearCacheLayout = clearCacheLayout;
        this.clearCacheText = clearCacheText;
        this.contentLayout = contentLayout;
        this.decodeIcon = decodeIcon;
        this.decodeSettingLayout = decodeSettingLayout;
        this.decodeText = decodeText;
        this.rootLayout = rootLayout;
        this.logoutIcon = logoutIcon;
        this.logoutLayout = logoutLayout;
        this.logoutText = logoutText;
        this.updatePassIcon = updatePassIcon;
        this.updatePassLayout = updatePassLayout;
        this.updatePassText = updatePassText;
    }

}
