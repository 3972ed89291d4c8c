/*
 * Connects the detail-and-playback screen's view tree to its binding object. A static table maps
 * view ids and included layouts to 59 slot indices, the constructor fills those slots through
 * mapBindings and passes them to the parent constructor, and three included bindings are attached
 * as children. No view values are set here; each rebind clears this object's dirty bits and runs
 * the pending bindings of the two video-source includes and the media-controller include.
 * mDirtyFlags is shared by invalidateAll, the change callbacks and executeBindings, each of which
 * reads or writes it while synchronized on this object.
 */
package com.taldetix.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDetailPlayBindingImpl extends ActivityDetailPlayBinding  {

    /**
     * Records which slots hold included layouts: the view in slot 0 hosts the two video-source
     * includes, whose bindings go to slots 3 and 4, and the view in slot 1 hosts the
     * media-controller include at slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 59 is the total slot count, indices 0 to 58; it must equal the size passed to
        // mapBindings and cover the highest index used in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(59);
        // Both entries name the same layout, so one layout file yields two independent bindings in
        // slots 3 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_video_source", "layout_video_source"},
            new int[] {3, 4},
            new int[] {com.exxammpea.a1.R.layout.layout_video_source,
                com.exxammpea.a1.R.layout.layout_video_source});
        sIncludes.setIncludes(1, 
            new String[] {"mv_media_controler"},
            new int[] {2},
            new int[] {com.exxammpea.a1.R.layout.mv_media_controler});
        // Views found by resource id rather than by binding tag, each at a fixed slot from 5 to
        // 58; the private constructor reads the slots back by these same numbers, so changing an
        // index here means changing the matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_nested_scroll, 5);
        sViewsWithIds.put(com.exxammpea.a1.R.id.top_bar_layout, 6);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_search, 7);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_record, 8);
        sViewsWithIds.put(com.exxammpea.a1.R.id.home_top_user, 9);
        sViewsWithIds.put(com.exxammpea.a1.R.id.main, 10);
        sViewsWithIds.put(com.exxammpea.a1.R.id.tv_main_time, 11);
        sViewsWithIds.put(com.exxammpea.a1.R.id.iv_main_line, 12);
        sViewsWithIds.put(com.exxammpea.a1.R.id.tv_main_date, 13);
        sViewsWithIds.put(com.exxammpea.a1.R.id.logo, 14);
        sViewsWithIds.put(com.exxammpea.a1.R.id.divide_line, 15);
        sViewsWithIds.put(com.exxammpea.a1.R.id.videoPlayerView, 16);
        sViewsWithIds.put(com.exxammpea.a1.R.id.controller_prompt_txt, 17);
        sViewsWithIds.put(com.exxammpea.a1.R.id.hubview, 18);
        sViewsWithIds.put(com.exxammpea.a1.R.id.load_fail_layout, 19);
        sViewsWithIds.put(com.exxammpea.a1.R.id.load_fail_tv, 20);
        sViewsWithIds.put(com.exxammpea.a1.R.id.load_retry_btn, 21);
        sViewsWithIds.put(com.exxammpea.a1.R.id.load_switch_source_btn, 22);
        sViewsWithIds.put(com.exxammpea.a1.R.id.load_switch_core_btn, 23);
        sViewsWithIds.put(com.exxammpea.a1.R.id.equity_layout, 24);
        sViewsWithIds.put(com.exxammpea.a1.R.id.equity_tv, 25);
        sViewsWithIds.put(com.exxammpea.a1.R.id.points_exchange_btn, 26);
        sViewsWithIds.put(com.exxammpea.a1.R.id.progressBar, 27);
        sViewsWithIds.put(com.exxammpea.a1.R.id.tv_mv_speed, 28);
        sViewsWithIds.put(com.exxammpea.a1.R.id.tv_progress_time, 29);
        sViewsWithIds.put(com.exxammpea.a1.R.id.focus_detail_video_border, 30);
        sViewsWithIds.put(com.exxammpea.a1.R.id.detail_video_info_layout, 31);
        sViewsWithIds.put(com.exxammpea.a1.R.id.detail_video_name, 32);
        sViewsWithIds.put(com.exxammpea.a1.R.id.detail_video_area_year, 33);
        sViewsWithIds.put(com.exxammpea.a1.R.id.detail_video_actors_name, 34);
        sViewsWithIds.put(com.exxammpea.a1.R.id.detail_video_intro, 35);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_full_screen_layout, 36);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_full_screen_img, 37);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_full_screen_tv, 38);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_collect_layout, 39);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_collect_iv, 40);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_collect_tv, 41);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_btn_source_layout, 42);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_btn_source_tv, 43);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_btn_source_img, 44);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_btn_core_layout, 45);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_btn_core_tv, 46);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_btn_core_img, 47);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_series_title, 48);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_series_line, 49);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_series_total, 50);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_sort_line, 51);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_sort_btn, 52);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_series_recycler, 53);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_diversity_recycler, 54);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_recommended_title, 55);
        sViewsWithIds.put(com.exxammpea.a1.R.id.detail_other_info_group, 56);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_recommended_recycler, 57);
        sViewsWithIds.put(com.exxammpea.a1.R.id.video_play_control_view, 58);
    }

    /**
     * mapBindings walks root once and returns an array in which each slot holds the view or
     * included binding that the two tables assign to it.
     */
    public ActivityDetailPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 3 as the local field count, matching the three included bindings that onFieldChange
     * handles as ids 0, 1 and 2. Each argument is cast from its slot, so a type that does not
     * match the inflated view fails with a ClassCastException at construction.
     */
    private ActivityDetailPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.taldetix.tv.view.OutSideLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[56]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TableLayout) bindings[18]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (com.taldetix.tv.view.PlayerProgressBar) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (com.taldetix.tv.databinding.MvMediaControlerBinding) bindings[2]
            , (com.taldetix.tv.databinding.LayoutVideoSourceBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (com.taldetix.tv.view.NoScrollNestedScrollView) bindings[5]
            , (com.taldetix.tv.ui.detail.VideoPlayControlView) bindings[58]
            , (com.galvivo.player.TvCoreVideoPlayerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.view.View) bindings[51]
            , (com.taldetix.tv.databinding.LayoutVideoSourceBinding) bindings[3]
            );
        // These two containers were found through their binding tags rather than by id, and the
        // tags are cleared once mapping is done.
        this.mRootLayout.setTag(null);
        this.mPlayerContainer.setTag(null);
        // Registering each include as a contained binding ties it to this binding, which later
        // runs it from executeBindings.
        setContainedBinding(this.mFirstVideoSource);
        setContainedBinding(this.mSecondVideoSource);
        setContainedBinding(this.mMediaController);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; it runs after the three children
        // are registered because invalidateAll calls into each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, which the flag map labels null; the children are invalidated
                // directly below instead of through bits 0 to 2.
                mDirtyFlags = 0x8L;
        }
        mFirstVideoSource.invalidateAll();
        mMediaController.invalidateAll();
        mSecondVideoSource.invalidateAll();
        // Schedules a rebind of this object, whose executeBindings then runs the three children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the flag read; the child checks below run outside it. Any dirty bit
        // here or pending work in any include makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mFirstVideoSource.hasPendingBindings()) {
            return true;
        }
        if (mMediaController.hasPendingBindings()) {
            return true;
        }
        if (mSecondVideoSource.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each include so the parent and its children share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mFirstVideoSource.setLifecycleOwner(lifecycleOwner);
        mMediaController.setLifecycleOwner(lifecycleOwner);
        mSecondVideoSource.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the first video source, 1 the second, 2 the media controller; any other id
        // sets no bit and returns false. A true result tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstVideoSource((com.taldetix.tv.databinding.LayoutVideoSourceBinding) object, fieldId);
            case 1 :
                return onChangeSecondVideoSource((com.taldetix.tv.databinding.LayoutVideoSourceBinding) object, fieldId);
            case 2 :
                return onChangeMediaController((com.taldetix.tv.databinding.MvMediaControlerBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all properties changed
    private boolean onChangeFirstVideoSource(com.taldetix.tv.databinding.LayoutVideoSourceBinding FirstVideoSource, int fieldId) {
        // Only the all-properties signal counts; a change to one specific property of the include
        // returns false. Example: with mDirtyFlags at 0x8, this turns it into 0x9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondVideoSource(com.taldetix.tv.databinding.LayoutVideoSourceBinding SecondVideoSource, int fieldId) {
        // Sets bit 1; for example 0x0 becomes 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaController(com.taldetix.tv.databinding.MvMediaControlerBinding MediaController, int fieldId) {
        // Sets bit 2; a full change of all three includes from 0x0 leaves 0x7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives while they
            // execute sets a fresh bit and is handled on the next pass.
            mDirtyFlags = 0;
        }
        // The bits are not read: every pass runs all three includes, whichever one changed, in the
        // order first source, media controller, second source.
        executeBindingsOn(mFirstVideoSource);
        executeBindingsOn(mMediaController);
        executeBindingsOn(mSecondVideoSource);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstVideoSource
        flag 1 (0x2L): secondVideoSource
        flag 2 (0x4L): mediaController
        flag 3 (0x8L): null
    flag mapping end*/
}
