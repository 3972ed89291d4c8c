/*
 * Binds the video detail screen's view tree. It resolves 62 view slots once from the inflated root
 * and hands them to the parent's typed fields. It also nests three included bindings: two copies
 * of one source layout and one media-controller layout. It evaluates no expressions of its own, so
 * its dirty flags only record whether this binding or a child needs a rebind. Invalidation,
 * pending checks, the lifecycle owner and execution are each passed on to all three children. The
 * public constructor performs the mapping that the private one consumes.
 */
package com.taldetix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.exxammpea.a1.BR;
import com.exxammpea.a1.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    /**
     * Says which slots hold included layouts. The holder at slot 0 includes the source layout
     * twice, filling slots 3 and 4. The holder at slot 1 includes the media controller, filling
     * slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a fixed slot in the bindings array, covering slots 5 to 61. Slots 0 to
     * 4 are filled instead by the two tagged holders and the three includes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 62 is the total slot count, so every index used below and in the constructor must stay
        // under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(62);
        // Slot 0 is the root layout. Its two includes of the same layout are told apart only by
        // their target slots, 3 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_video_source", "layout_video_source"},
            new int[] {3, 4},
            new int[] {R.layout.layout_video_source,
                R.layout.layout_video_source});
        // Slot 1 is the container holding the media-controller include, whose binding lands in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"mv_media_controler"},
            new int[] {2},
            new int[] {R.layout.mv_media_controler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_nested_scroll, 5);
        sViewsWithIds.put(R.id.play_content_layout, 6);
        sViewsWithIds.put(R.id.top_bar_layout, 7);
        sViewsWithIds.put(R.id.home_top_search, 8);
        sViewsWithIds.put(R.id.home_top_record, 9);
        sViewsWithIds.put(R.id.home_top_user, 10);
        sViewsWithIds.put(R.id.main, 11);
        sViewsWithIds.put(R.id.tv_main_time, 12);
        sViewsWithIds.put(R.id.iv_main_line, 13);
        sViewsWithIds.put(R.id.tv_main_date, 14);
        sViewsWithIds.put(R.id.logo, 15);
        sViewsWithIds.put(R.id.app_name_tv, 16);
        sViewsWithIds.put(R.id.member_expire_time, 17);
        sViewsWithIds.put(R.id.divide_line, 18);
        // For example, the player view registered here at slot 19 is read back as bindings[19] and
        // cast to the player view type in the constructor. A number changed here without the
        // matching cast there puts a view of the wrong type in a typed field.
        sViewsWithIds.put(R.id.videoPlayerView, 19);
        sViewsWithIds.put(R.id.controller_prompt_txt, 20);
        sViewsWithIds.put(R.id.hubview, 21);
        sViewsWithIds.put(R.id.load_fail_layout, 22);
        sViewsWithIds.put(R.id.load_fail_tv, 23);
        sViewsWithIds.put(R.id.load_retry_btn, 24);
        sViewsWithIds.put(R.id.load_switch_source_btn, 25);
        sViewsWithIds.put(R.id.load_switch_core_btn, 26);
        sViewsWithIds.put(R.id.equity_layout, 27);
        sViewsWithIds.put(R.id.equity_tv, 28);
        sViewsWithIds.put(R.id.points_exchange_btn, 29);
        sViewsWithIds.put(R.id.progressBar, 30);
        sViewsWithIds.put(R.id.tv_mv_speed, 31);
        sViewsWithIds.put(R.id.tv_progress_time, 32);
        sViewsWithIds.put(R.id.focus_detail_video_border, 33);
        sViewsWithIds.put(R.id.detail_video_info_layout, 34);
        sViewsWithIds.put(R.id.detail_video_name, 35);
        sViewsWithIds.put(R.id.detail_video_area_year, 36);
        sViewsWithIds.put(R.id.detail_video_actors_name, 37);
        sViewsWithIds.put(R.id.detail_video_intro, 38);
        sViewsWithIds.put(R.id.video_full_screen_layout, 39);
        sViewsWithIds.put(R.id.video_full_screen_img, 40);
        sViewsWithIds.put(R.id.video_full_screen_tv, 41);
        sViewsWithIds.put(R.id.video_collect_layout, 42);
        sViewsWithIds.put(R.id.video_collect_iv, 43);
        sViewsWithIds.put(R.id.video_collect_tv, 44);
        sViewsWithIds.put(R.id.video_btn_source_layout, 45);
        sViewsWithIds.put(R.id.video_btn_source_tv, 46);
        sViewsWithIds.put(R.id.video_btn_source_img, 47);
        sViewsWithIds.put(R.id.video_btn_core_layout, 48);
        sViewsWithIds.put(R.id.video_btn_core_tv, 49);
        sViewsWithIds.put(R.id.video_btn_core_img, 50);
        sViewsWithIds.put(R.id.video_series_title, 51);
        sViewsWithIds.put(R.id.video_series_line, 52);
        sViewsWithIds.put(R.id.video_series_total, 53);
        sViewsWithIds.put(R.id.video_sort_line, 54);
        sViewsWithIds.put(R.id.video_sort_btn, 55);
        sViewsWithIds.put(R.id.video_series_recycler, 56);
        sViewsWithIds.put(R.id.video_diversity_recycler, 57);
        sViewsWithIds.put(R.id.video_recommended_title, 58);
        sViewsWithIds.put(R.id.detail_other_info_group, 59);
        sViewsWithIds.put(R.id.video_recommended_recycler, 60);
        sViewsWithIds.put(R.id.video_play_control_view, 61);
    }

    /**
     * Walks the root once through mapBindings, collecting up to 62 views and included bindings by
     * id and tag. It then passes the filled array to the private constructor.
     */
    public ActivityVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its declared view or binding type and passes them in the parent's
     * parameter order, which does not follow slot order. The 3 is the number of observed local
     * fields, one per included binding, matching the three cases in onFieldChange.
     */
    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[16]
            , (com.taldetix.tv.view.OutSideLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[59]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TableLayout) bindings[21]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (com.taldetix.tv.view.PlayerProgressBar) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (com.taldetix.tv.databinding.MvMediaControlerBinding) bindings[2]
            , (com.taldetix.tv.databinding.LayoutVideoSourceBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (com.taldetix.tv.view.NoScrollNestedScrollView) bindings[5]
            , (com.taldetix.tv.ui.detail.VideoPlayControlView) bindings[61]
            , (com.galvivo.player.TvCoreVideoPlayerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[60]
            , (android.widget.TextView) bindings[58]
            , (android.view.View) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[54]
            , (com.taldetix.tv.databinding.LayoutVideoSourceBinding) bindings[3]
            );
        // Clears the lookup tags left from mapping on the two tagged holders, the root layout and
        // the controller container.
        this.outsideLayout.setTag(null);
        this.mediaControllerContainer.setTag(null);
        // Links each included binding to this one as its container.
        setContainedBinding(this.mediaControllerBinding);
        setContainedBinding(this.secondVideoSourceBinding);
        setContainedBinding(this.videoSourceBinding);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x8, a bit none of the child handlers set, so a full
     * invalidation is distinct from the child bits 0x1, 0x2 and 0x4. It then invalidates all three
     * children and asks for one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mediaControllerBinding.invalidateAll();
        videoSourceBinding.invalidateAll();
        secondVideoSourceBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own flags are nonzero or any child reports pending work.
     * Children are checked only after the lock is released, and the first true ends the search.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mediaControllerBinding.hasPendingBindings()) {
            return true;
        }
        if (videoSourceBinding.hasPendingBindings()) {
            return true;
        }
        if (secondVideoSourceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Stores nothing; every call returns true whatever the id or value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Routes a change from observed local field 0, 1 or 2 to the handler for that included
     * binding. Any other id falls through and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstVideoSourceChange((com.taldetix.tv.databinding.LayoutVideoSourceBinding) object, fieldId);
            case 1 :
                return onSecondVideoSourceChange((com.taldetix.tv.databinding.LayoutVideoSourceBinding) object, fieldId);
            case 2 :
                return onMvMediaControlerChange((com.taldetix.tv.databinding.MvMediaControlerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x4 only when the whole child binding reports a change (BR._all). A change to a
     * single property returns false and leaves the flags as they were. Returning true tells the
     * base class the change needs a rebind.
     */
    private boolean onMvMediaControlerChange(com.taldetix.tv.databinding.MvMediaControlerBinding MvMediaControler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the controller handler, for local field 1, setting bit 0x2.
     */
    private boolean onSecondVideoSourceChange(com.taldetix.tv.databinding.LayoutVideoSourceBinding SecondVideoSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for local field 0, setting bit 0x1. For example, flags 0x0 become 0x1, and flags
     * 0x2 become 0x3.
     */
    private boolean onFirstVideoSourceChange(com.taldetix.tv.databinding.LayoutVideoSourceBinding FirstVideoSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the owner here, then gives the same owner to all three children so the whole tree
     * shares it.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mediaControllerBinding.setLifecycleOwner(lifecycleOwner);
        videoSourceBinding.setLifecycleOwner(lifecycleOwner);
        secondVideoSourceBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Clears all flags under the lock before running the children, so a change that arrives while
     * the children bind sets a fresh bit rather than being wiped. Each child is then executed in
     * turn; there are no expressions of its own to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mediaControllerBinding);
        executeBindingsOn(videoSourceBinding);
        executeBindingsOn(secondVideoSourceBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
