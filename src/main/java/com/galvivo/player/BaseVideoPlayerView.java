/*
 * Hosts a CoreVideoPlayer behind a PlayerAdapter and layers a swappable controller, a menu, an
 * optional DLNA cast panel and an optional danmu view on top of it. The cast panel and danmu view
 * appear only when ComponentManager supplies their providers. initViews builds the ViewHolder
 * first, then the adapter around its core player, then the menu, danmu, cast panel and cache
 * provider. setupController must run after initViews, because it fills the controller container
 * and pushes the chosen controller into the adapter. playUrl and startPlayback feed URLs to the
 * adapter, and the inner helper lets the adapter read back the screen type, mask container and
 * activity.
 */
package com.galvivo.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.esplayer.IFloatPlayerInterface;
import com.galvivo.player.float_video.FloatPlayerHandler;
import com.galvivo.player.float_video.IFloatPlayerHandler;
import com.galvivo.player.views.DLNAControllerView;
import com.galvivo.player.views.PlayerControllerFloatImpl;
import com.galvivo.player.views.PlayerControllerImpl;
import com.galvivo.player.views.PlayerControllerLiveImpl;
import com.galvivo.player.views.PlayerControllerSampleImpl;
import com.galvivo.player.views.PlayerMenuImpl;
import com.galvivo.plugin.ComponentManager;
import com.galvivo.plugin.danmu.IDanmuView;
import com.galvivo.plugin.provider.ICastProvider;
import com.galvivo.plugin.provider.IDanmuManagerProvider;
import com.galvivo.plugin.provider.IVideoCacheProvider;
import com.galvivo.utils.debug.DLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseVideoPlayerView extends BaseLayout implements IHiveVideoPlayer, IFloatPlayerInterface {

    /**
     * Created in initViews; many public methods delegate straight to it, so they need initViews to
     * have run first.
     */
    protected PlayerAdapter playerAdapter;
    /**
     * Defaults to getDefaultFloatHandler in initViews, but it reaches the adapter only through
     * setFloatPlayerHandler once a controller exists.
     */
    private IFloatPlayerHandler floatPlayerHandler;
    public ViewHolder viewHolder;
    /**
     * The controller currently placed in controllerContainer, chosen by setupController; it stays
     * null until setupController runs.
     */
    public IPlayerController controller;
    public PlayerControllerSampleImpl sampleController;

    public DLNAControllerView dlnaController;
    /**
     * Follows the last value passed to setDlnaVisibility while a DLNA controller exists.
     */
    public boolean dlnaVisible = false;
    /**
     * True when ComponentManager supplied an ICastProvider during initDlna; setupController uses
     * it to show and enable casting.
     */
    private boolean dlnaSupported;

    public PlayerControllerImpl normalController;
    public PlayerControllerFloatImpl floatController;
    public PlayerControllerLiveImpl liveController;
    /**
     * Used as-is for controller type 4 in setupController, and set through setCustomController.
     */
    public IPlayerController customController;

    public IDanmuView danmuView;

    private OnPlayerListener playerListener;

    /**
     * Looks up the child views of base_video_player_view once, so other methods read them from
     * fields instead of searching the tree again.
     */
    public class ViewHolder {

        private CoreVideoPlayer corePlayer;

        public FrameLayout frontMaskContainer;
        public FrameLayout maskContainer;
        public FrameLayout controllerContainer;
        public FrameLayout danmuContainer;
        public PlayerMenuImpl menu;
        public ViewStub dlnaStub;

        ViewHolder(View root) {
            corePlayer = root.findViewById(R.id.core_video_player);
            controllerContainer = root.findViewById(R.id.controller_container);
            menu = root.findViewById(R.id.player_menu);
            dlnaStub = root.findViewById(R.id.dlna_stub);
            danmuContainer = root.findViewById(R.id.danmu_container);
            maskContainer = root.findViewById(R.id.mask_container);
            frontMaskContainer = root.findViewById(R.id.front_mask_container);
        }

        public CoreVideoPlayer getCorePlayer() {
            return corePlayer;
        }
    }

    /**
     * Read from the controllerEnabled XML attribute in initAttributes, default true; when it is
     * false, initViews skips the danmu view.
     */
    private boolean controllerEnabled = true;

    /**
     * The last URL handed to startPlayback, exposed by getCurrentPlayUrl.
     */
    protected String currentPlayUrl;

    //------------------------------------------------------------------------------------------------------------------------------------------------
    // 视频缓存提供器
    private IVideoCacheProvider videoCacheProvider;
    /**
     * Stays null when no IVideoCacheProvider is registered with ComponentManager.
     */
    private void initVideoCacheProvider() {
        videoCacheProvider = ComponentManager.getInstance().getProvider(IVideoCacheProvider.class);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------
    // activity生命周期
    private WeakReference<Activity> attachedActivity;

    /**
     * Held weakly so the view does not keep the activity alive; the adapter reaches it through
     * PlayerAdapterHelper.getActivity.
     */
    public void setAttachedActivity(Activity activity) {
        attachedActivity = new WeakReference<>(activity);
    }

    /**
     * Returns null once the referenced activity has been garbage collected.
     */
    public Activity getAttachedActivity() {
        return attachedActivity.get();
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------

    protected void onScreenTypeChanged(ScreenType screenType) {
    }

    @Override
    public PlayerAdapter getPlayerAdapter() {
        return playerAdapter;
    }

    @Override
    protected void initViews(View rootView) {
        // The ViewHolder must exist before the adapter, because the adapter is given the
        // CoreVideoPlayer the holder found.
        viewHolder = new ViewHolder(rootView);
        playerAdapter = new PlayerAdapter(getContext(), new PlayerAdapterHelper(), viewHolder.getCorePlayer());
        // Keeps the display awake while the player view is shown.
        playerAdapter.getPlayer().setKeepScreenOn(true);

        // The handler is only stored here; setupController applies it, because
        // setFloatPlayerHandler ignores calls while no controller exists.
        floatPlayerHandler = getDefaultFloatHandler();
        bindMenu();
        if (isControllerEnabled()) {
            initDanmu();
        }
        initDlna();
        initVideoCacheProvider();
    }

    /**
     * Callback bridge handed to the adapter. Screen-type changes go to onScreenTypeChanged and
     * progress goes to the DLNA panel, while reads of the screen type, player view, float player
     * and activity come back to this view.
     */
    class PlayerAdapterHelper implements IPlayerAdapterHelper {

        @Override
        public void setScreenType(ScreenType screenType) {
            onScreenTypeChanged(screenType);
        }

        @Override
        public void updateProgress(int duration, int currentPosition) {
            updateDlnaProgress(duration, currentPosition);
        }

        @Override
        public IFloatPlayerInterface getFloatPlayer() {
            return BaseVideoPlayerView.this;
        }

        @Override
        public View getPlayerView() {
            // The adapter receives the mask container as the player view, not the CoreVideoPlayer.
            return getMaskContainer();
        }

        @Override
        public ScreenType getScreenType() {
            return getPlayerScreenType();
        }

        @Override
        public Activity getActivity() {
            return getAttachedActivity();
        }
    }

    /**
     * Fixed at MIN_SCREEN_PORTRAIT here; subclasses override it to change what the adapter sees
     * through the helper.
     */
    protected ScreenType getPlayerScreenType() {
        return ScreenType.MIN_SCREEN_PORTRAIT;
    }

    /**
     * Releases the adapter, drops the activity reference and the controller listener, and clears
     * the shared danmu manager when one is registered.
     */
    public void destroyPlayer() {
        playerAdapter.release();
        attachedActivity = null;
        setOnControllerListener(null);
        IDanmuManagerProvider provider = ComponentManager.getInstance().getProvider(IDanmuManagerProvider.class);
        if (provider != null) {
            provider.clear();
        }

        DLog.d("-----------player has been destroyed---------");
    }

    public boolean isControllerEnabled() {
        return controllerEnabled;
    }

    @Nullable
    public Activity getTopActivity() {
        // Prefers the view's own context when it is an Activity and otherwise asks
        // PlayerContextProvider, so the result may be null.
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }

        return PlayerContextProvider.INSTANCE.getTopActivity();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerAdapter.onConfigurationChanged(newConfig);
    }

    protected void notifyUrlChanged(String url) {
        // Does nothing when no listener was set through setPlayerListener.
        if (playerListener != null) {
            playerListener.onVideoUrlChanged(url);
        }
    }

    /**
     * 播放
     *
     * @param videoUrl 视频url
     */
    public void playUrl(String videoUrl) {
        // Posting defers both steps to the view's message queue, so they run on the UI thread
        // after anything already queued. startPlayback sets the source before startCorePlayer
        // resumes the kernel.
        post(new Runnable() {
            @Override
            public void run() {
                startPlayback(videoUrl);
                startCorePlayer();
            }
        });
    }

    /**
     * Records the URL and gives the same URL to the adapter for both casting and playback, then
     * refreshes the DLNA panel and notifies the listener. Unlike playUrl, it runs immediately and
     * does not call startCorePlayer.
     */
    public void startPlayback(String url) {
        DLog.d("播放链接:" + url);
        currentPlayUrl = url;
        playerAdapter.setCastUrl(url);
        playerAdapter.play(url);
        if (dlnaController != null) {
            dlnaController.updateUrlVisibility();
        }
        notifyUrlChanged(url);
    }

    public void setVideoName(String videoName) {
        // Null or empty names are ignored, as is any call made before initViews has created
        // viewHolder.
        if (!TextUtils.isEmpty(videoName) && viewHolder != null) {
            playerAdapter.setVideoName(videoName);
        }
    }

    public void startCorePlayer() {
        // safeStart calls the kernel's resume, which is how playback begins after startPlayback
        // has set the source.
        playerAdapter.getPlayer().safeStart();
    }

    public void initDlna() {
        try {
            ICastProvider castProvider = ComponentManager.getInstance().getProvider(ICastProvider.class);
            // Cast support is decided only by whether an ICastProvider is registered.
            dlnaSupported = null != castProvider;

            if (null != castProvider) {
               // Inflating the stub is what puts the dlna_controller view into the tree for the
               // lookup below.
               viewHolder.dlnaStub.inflate();
            }

            dlnaController = findViewById(R.id.dlna_controller);
            if (null != dlnaController) {
                dlnaController.bindPlayer(this);
            }
            // The panel starts hidden; when dlnaController is null this call returns without
            // effect.
            setDlnaVisibility(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDlnaVisibility(boolean isVisible) {
        // Without a DLNA controller, neither the visibility nor dlnaVisible changes.
        if (null == dlnaController) {
            return;
        }

        dlnaVisible = isVisible;
        // After inflation a ViewStub forwards setVisibility to the view it inflated, so this value
        // shows or hides the DLNA panel itself.
        int visibility = isVisible ? View.VISIBLE : View.GONE;

        // 设置按钮显隐性
        viewHolder.dlnaStub.setVisibility(visibility);
        dlnaController.refreshDeviceName(isVisible);
    }

    public void initDanmu() {
        IDanmuManagerProvider provider = ComponentManager.getInstance().getProvider(IDanmuManagerProvider.class);
        if (provider == null) {
            return;
        }

        // The text colour is set on the provider's shared config before createDanmuView is called.
        provider.getConfig().textColor = -1;

        danmuView = provider.createDanmuView(getContext());
        if (danmuView == null) {
            return;
        }

        // The cast requires the provider to return an object that is also a View.
        viewHolder.danmuContainer.addView((View) danmuView);

        playerAdapter.setDanmuView(danmuView);
    }

    public void updateDlnaProgress(int duration, int position) {
        // Only the duration is passed on, and only when the DLNA panel was found.
        if (null != dlnaController) {
            dlnaController.setDlnaProgress(duration);
        }
    }

    public ViewGroup getMaskContainer() {
        return viewHolder.maskContainer;
    }

    public View getMaskView() {
        return getMaskContainer();
    }

    @Nullable
    public View getContentView() {
        return this;
    }

    @NotNull
    public BaseVideoPlayerView getHivePlayer() {
        return this;
    }

    /**
     * Returns the same object as getPlayer.
     */
    public CoreVideoPlayer getCorePlayer() {
        return playerAdapter.getPlayer();
    }

    public CoreVideoPlayer getPlayer() {
        return playerAdapter.getPlayer();
    }

    public void setCustomController(PlayerControllerImpl controller) {
        // Takes effect only on the next setupController(4) call.
        this.customController = controller;
    }

    public void setupController(int type) {
        // Removes the previous controller's view so that only the chosen controller is shown.
        viewHolder.controllerContainer.removeAllViews();

        // Fallback for type values outside 0 to 4; it is whatever sampleController holds at this
        // moment.
        controller = sampleController;

        if (0 == type) {
            // Each controller is created lazily and reused on later calls. For example,
            // setupController(0), then (3), then (0) shows the same PlayerControllerImpl instance
            // both times.
            if (normalController == null) {
                normalController = new PlayerControllerImpl(getContext());
            }
            // Re-bound to the current core player every time type 0 is chosen.
            normalController.setCorePlayer(playerAdapter.getPlayer());
            controller = normalController;
        }
        if (1 == type) {
            if (sampleController == null) {
                sampleController = new PlayerControllerSampleImpl(getContext());
            }
            controller = sampleController;
        }
        if (2 == type) {
            if (null == floatController) {
                floatController = new PlayerControllerFloatImpl(getContext());
            }
            floatController.setVideoPlayer(this);
            controller = floatController;
        }
        if (3 == type) {
            if (null == liveController) {
                liveController = new PlayerControllerLiveImpl(getContext());
            }

            controller = liveController;
        }

        if (4 == type) {
            controller = customController;
        }
        // Every controller must also be a View, because it is added to the container directly.
        viewHolder.controllerContainer.addView((View) controller);
        playerAdapter.setController(controller);
        // Both cast button visibility and enablement follow whether an ICastProvider was found in
        // initDlna.
        playerAdapter.setCastVisibility(dlnaSupported);
        playerAdapter.setCastEnable(dlnaSupported);

        playerAdapter.resetStatus();
        // Re-applies the stored float handler now that controller is set, which also enables the
        // float feature on the new controller.
        setFloatPlayerHandler(floatPlayerHandler);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------
    // 菜单
    private void bindMenu() {
        // The menu view from the layout is handed to the adapter once, from initViews.
        playerAdapter.setMenu(viewHolder.menu);
    }

    public PlayerControllerImpl getNormalController() {
        return normalController;
    }

    public long getFreeTime() {
        return playerAdapter.getFreeTime();
    }

    public void setFreeTime(long seconds) {
        playerAdapter.setFreeTime(seconds);
    }

    public void setPlayerListener(OnPlayerListener listener) {
        this.playerListener = listener;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------
    // 实现接口

    public IPlayerController getController() {
        return controller;
    }

    @Override
    public void resume() {
        // Resuming is delegated to the adapter's start.
        playerAdapter.start();
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------

    public void setOnControllerListener(OnControllerListener onControllerListener) {
        // destroyPlayer calls this with null when tearing down.
        playerAdapter.setControllerListener(onControllerListener);
    }

    public void setPlayerHeaders(HashMap<String, String> headers) {
        playerAdapter.setPlayerHeaders(headers);
    }

    protected IFloatPlayerHandler getDefaultFloatHandler() {
        // Subclasses can override this to supply another handler; the base returns the
        // FloatPlayerHandler singleton.
        return FloatPlayerHandler.getInstance();
    }

    public void setFloatPlayerHandler(IFloatPlayerHandler floatPlayerHandler) {
        // Ignored while either the handler or the current controller is null, so a call made
        // before setupController neither applies nor replaces the stored handler.
        if (floatPlayerHandler != null && controller != null) {
            this.floatPlayerHandler = floatPlayerHandler;
            playerAdapter.setFloatPlayerHandler(floatPlayerHandler);
            controller.setFloatEnable(true);
        }
    }

    public void setOnPlayerStatusListener(PlayerAdapter.OnPlayerStatusListener listener) {
        playerAdapter.setStatusListener(listener);
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        super.initAttributes(attrs);
        // TypedArray instances are pooled, so the array is recycled right after the one attribute
        // is read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseVideoPlayerView);
        controllerEnabled = typedArray.getBoolean(R.styleable.BaseVideoPlayerView_controllerEnabled, true);
        typedArray.recycle();
    }

    public ViewGroup getFrontMaskView() {
        return viewHolder.frontMaskContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_video_player_view;
    }

    public BaseVideoPlayerView(Context context) {
        super(context);
    }

    public BaseVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getCurrentPlayUrl() {
        return currentPlayUrl;
    }
}
