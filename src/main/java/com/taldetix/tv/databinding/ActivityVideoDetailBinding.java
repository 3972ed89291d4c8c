/*
 * Declares the video detail screen's binding type, a ViewDataBinding that exposes its views as
 * public final fields. The protected constructor takes every value by position and stores each in
 * its field exactly once, so the fields stay fixed for the binding's life. Three fields are not
 * views but bindings of other layouts, one MvMediaControlerBinding and two
 * LayoutVideoSourceBinding, and these own their own views.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.player.TvCoreVideoPlayerView;
import com.taldetix.tv.ui.detail.VideoPlayControlView;
import com.taldetix.tv.view.NoScrollNestedScrollView;
import com.taldetix.tv.view.OutSideLayout;
import com.taldetix.tv.view.PlayerProgressBar;

/**
 * Abstract: only a subclass can call the protected constructor and supply the views.
 */
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText1;

    @NonNull
    public final OutSideLayout outsideLayout;

    @NonNull
    public final TextView actionText2;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility also sets the
     * visibility of the views it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView actionText3;

    @NonNull
    public final TextView actionText4;

    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final TextView actionText5;

    @NonNull
    public final TextView actionText6;

    /**
     * The constructor fills this from the parameter named frameLayout, so the field and parameter
     * names differ.
     */
    @NonNull
    public final FrameLayout mediaControllerContainer;

    /**
     * Typed as plain View, as are divider2 to divider5, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final TextView actionText7;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final TableLayout tableLayout;

    @NonNull
    public final View divider3;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final TextView actionText8;

    @NonNull
    public final TextView actionText9;

    @NonNull
    public final TextView actionText10;

    @NonNull
    public final TextView actionText11;

    @NonNull
    public final ImageView iconImage1;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final TextView actionText12;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView actionText13;

    @NonNull
    public final PlayerProgressBar progressBar;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final TextView actionText14;

    @NonNull
    public final TextView actionText15;

    @NonNull
    public final TextView actionText16;

    @NonNull
    public final TextView actionText17;

    @NonNull
    public final ImageView iconImage2;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final TextView actionText18;

    @NonNull
    public final ImageView iconImage3;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final TextView actionText19;

    @NonNull
    public final ImageView iconImage4;

    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final TextView infoText1;

    /**
     * A child binding rather than a view: reach that layout's views through this object's own
     * fields.
     */
    @NonNull
    public final MvMediaControlerBinding mediaControllerBinding;

    /**
     * The first of two LayoutVideoSourceBinding fields; the other is secondVideoSourceBinding.
     * Both parameters have the same type, so swapping them in the caller compiles but binds each
     * name to the other's views.
     */
    @NonNull
    public final LayoutVideoSourceBinding videoSourceBinding;

    /**
     * Stored from the parameter recyclerView1.
     */
    @NonNull
    public final RecyclerView videoDiversityRecycler;

    @NonNull
    public final ImageView iconImage5;

    @NonNull
    public final RelativeLayout relativeLayout6;

    @NonNull
    public final TextView infoText2;

    /**
     * The caller must pass a NoScrollNestedScrollView or a subclass of it; a plain scroll view
     * does not fit this field's type.
     */
    @NonNull
    public final NoScrollNestedScrollView scrollView;

    @NonNull
    public final VideoPlayControlView playControlView;

    /**
     * The player view and playControlView are separate fields; this class only stores them and
     * sets up no link between them.
     */
    @NonNull
    public final TvCoreVideoPlayerView playerView;

    /**
     * Keeps its parameter's name, unlike the other two RecyclerView fields, which are stored from
     * recyclerView1 and recyclerView3.
     */
    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final TextView infoText3;

    @NonNull
    public final View divider4;

    /**
     * Stored from the parameter recyclerView3.
     */
    @NonNull
    public final RecyclerView videoSeriesRecycler;

    @NonNull
    public final TextView infoText4;

    @NonNull
    public final TextView titleText1;

    @NonNull
    public final TextView titleText2;

    @NonNull
    public final View divider5;

    /**
     * Stored from videoSourceBinding2, the last constructor parameter.
     */
    @NonNull
    public final LayoutVideoSourceBinding secondVideoSourceBinding;

    /**
     * All 62 values arrive by position, and long runs share a type, such as TextView and
     * RelativeLayout, so the compiler cannot catch a shifted argument. Any change to this list
     * must be made in the same order at the caller.
     */
    protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView actionText1, OutSideLayout outsideLayout, TextView actionText2, Group group,
        TextView actionText3, TextView actionText4, ConstraintLayout constraintLayout1,
        TextView actionText5, TextView actionText6, FrameLayout frameLayout, View divider1,
        RelativeLayout relativeLayout1, TextView actionText7, View divider2,
        LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
        TableLayout tableLayout, View divider3, RelativeLayout relativeLayout2,
        TextView actionText8, TextView actionText9, TextView actionText10, TextView actionText11,
        ImageView iconImage1, LinearLayout linearLayout4, TextView actionText12,
        ConstraintLayout constraintLayout2, TextView actionText13, PlayerProgressBar progressBar,
        ConstraintLayout constraintLayout3, TextView actionText14, TextView actionText15,
        TextView actionText16, TextView actionText17, ImageView iconImage2,
        RelativeLayout relativeLayout3, TextView actionText18, ImageView iconImage3,
        RelativeLayout relativeLayout4, TextView actionText19, ImageView iconImage4,
        RelativeLayout relativeLayout5, TextView infoText1,
        MvMediaControlerBinding mediaControllerBinding,
        LayoutVideoSourceBinding videoSourceBinding, RecyclerView recyclerView1,
        ImageView iconImage5, RelativeLayout relativeLayout6, TextView infoText2,
        NoScrollNestedScrollView scrollView, VideoPlayControlView playControlView,
        TvCoreVideoPlayerView playerView, RecyclerView recyclerView2, TextView infoText3,
        View divider4, RecyclerView recyclerView3, TextView infoText4, TextView titleText1,
        TextView titleText2, View divider5, LayoutVideoSourceBinding videoSourceBinding2) {
        // The base gets the component, root and observed-field count before any field here is
        // assigned, so none of these fields holds a value during that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText1 = actionText1;
        this.outsideLayout = outsideLayout;
        this.actionText2 = actionText2;
        this.group = group;
        this.actionText3 = actionText3;
        this.actionText4 = actionText4;
        this.constraintLayout1 = constraintLayout1;
        this.actionText5 = actionText5;
        this.actionText6 = actionText6;
        this.mediaControllerContainer = frameLayout;
        this.divider1 = divider1;
        this.relativeLayout1 = relativeLayout1;
        this.actionText7 = actionText7;
        this.divider2 = divider2;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.tableLayout = tableLayout;
        this.divider3 = divider3;
        this.relativeLayout2 = relativeLayout2;
        this.actionText8 = actionText8;
        this.actionText9 = actionText9;
        this.actionText10 = actionText10;
        this.actionText11 = actionText11;
        this.iconImage1 = iconImage1;
        this.linearLayout4 = linearLayout4;
        this.actionText12 = actionText12;
        this.constraintLayout2 = constraintLayout2;
        this.actionText13 = actionText13;
        this.progressBar = progressBar;
        this.constraintLayout3 = constraintLayout3;
        this.actionText14 = actionText14;
        this.actionText15 = actionText15;
        this.actionText16 = actionText16;
        this.actionText17 = actionText17;
        this.iconImage2 = iconImage2;
        this.relativeLayout3 = relativeLayout3;
        this.actionText18 = actionText18;
        this.iconImage3 = iconImage3;
        this.relativeLayout4 = relativeLayout4;
        this.actionText19 = actionText19;
        this.iconImage4 = iconImage4;
        this.relativeLayout5 = relativeLayout5;
        this.infoText1 = infoText1;
        // Child bindings are stored like views; this class calls nothing on them.
        this.mediaControllerBinding = mediaControllerBinding;
        this.videoSourceBinding = videoSourceBinding;
        this.videoDiversityRecycler = recyclerView1;
        this.iconImage5 = iconImage5;
        this.relativeLayout6 = relativeLayout6;
        this.infoText2 = infoText2;
        this.scrollView = scrollView;
        this.playControlView = playControlView;
        this.playerView = playerView;
        this.recyclerView2 = recyclerView2;
        this.infoText3 = infoText3;
        this.divider4 = divider4;
        this.videoSeriesRecycler = recyclerView3;
        this.infoText4 = infoText4;
        this.titleText1 = titleText1;
        this.titleText2 = titleText2;
        this.divider5 = divider5;
        this.secondVideoSourceBinding = videoSourceBinding2;
    }

}
