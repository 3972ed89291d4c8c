/*
 * Wraps a pluggable playback kernel behind one view. Depending on a kernel code it loads the TX or
 * GSY kernel and its listener wrapper by class name, shows the matching video view and hides the
 * other. Listeners, headers, URLs and seek requests given here are stored, so togglePlayer can
 * rebuild the kernel and re-apply them. Status reports from the listener wrapper drive the
 * prepared flag, a pending seek and the clearing of the current URL. toggleAspectRatio and
 * toggleMirrorMode size and transform the kernel's render view from the screen size and the
 * current ScreenType.
 */
package com.galvivo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.kernel.BasePlayKernel;
import com.galvivo.player.kernel.IPlayKernel;
import com.galvivo.player.kernel.ListenerWrapper;
import com.galvivo.player.kernel.PlayerSupportManager;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.utils.ScreenUtils;

import java.util.HashMap;

/**
 * 播放核心，负责解码、播放、缓冲等
 */
public class CoreVideoPlayer extends BaseLayout {

    /**
     * Recreated by initKernel on each kernel switch; the play-control methods call it directly, so
     * initViews must have run first.
     */
    private BasePlayKernel playKernel;
    /**
     * Carries the status callback and the six listeners; it is rebuilt along with the kernel,
     * which is why the listeners are also kept in the public fields below.
     */
    private ListenerWrapper listenerWrapper;
    /**
     * Kept so togglePlayer can send the headers again to a newly built kernel.
     */
    private HashMap<String, String> playerHeaders;

    /**
     * In initKernel, 1 selects the TX kernel and any other value selects the GSY kernel.
     */
    private int playKernelCode;
    /**
     * Set true on status 2 from the listener wrapper and false each time playInternal loads a
     * source; seekTo uses it to decide whether to remember a pending seek.
     */
    private boolean prepared;
    /**
     * The rate restored by resetPlaybackRate; setSpeed changes it, but setPlaybackRate does not.
     */
    private float speed = 1f;
    /**
     * The last mode given to toggleAspectRatio, reused whenever the orientation or screen type
     * changes.
     */
    private int aspect;
    private int mirrorMode;
    /**
     * While false, the next onResume only flips it to true instead of resuming the kernel.
     */
    private boolean shouldResume = false;

    /**
     * Used to skip repeated playInternal calls for the same link. It is reset on status -1 and set
     * to null by safeRelease or safeStop(true), after which any URL is accepted.
     */
    private String currentUrl = "";
    /**
     * Unlike currentUrl, this is only ever assigned, never cleared, so togglePlayer can reload the
     * last source after a kernel switch.
     */
    private String playingUrl = "";
    private int orientation = 1;
    private ScreenType screenType = ScreenType.MIN_SCREEN_PORTRAIT;
    /**
     * -1 means no seek is waiting; any other value is a position requested before the source was
     * prepared.
     */
    private int pendingSeekPosition = -1;
    private View rootView;

    /**
     * Public copies of the listeners, pushed into every new listener wrapper by initKernel.
     */
    public IMediaPlayer.OnInfoListener infoListener;
    public IMediaPlayer.OnErrorListener errorListener;
    public IMediaPlayer.OnPreparedListener preparedListener;
    public IMediaPlayer.OnCompletionListener completionListener;
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    /**
     * Swaps which of the two video views is visible, instantiates the kernel and wrapper classes
     * by name and attaches the kernel to the context and root view. It then wires the status
     * callback and the stored listeners into the wrapper.
     */
    private void initKernel(View root) {
        String kernelClazz;
        String wrapperClazz;

        if (1 == playKernelCode) {
            root.findViewById(R.id.gsy_video_view).setVisibility(View.GONE);
            root.findViewById(R.id.tx_video_view).setVisibility(VISIBLE);
            kernelClazz = "com.galvivo.player.kernel.tx.TXPlayKernel";
            wrapperClazz = "com.galvivo.player.kernel.tx.TXListenerWrapper";
        } else {
            root.findViewById(R.id.tx_video_view).setVisibility(View.GONE);
            root.findViewById(R.id.gsy_video_view).setVisibility(VISIBLE);
            kernelClazz = "com.galvivo.player.kernel.gsy.GSYPlayKernel";
            wrapperClazz = "com.galvivo.player.kernel.gsy.GSYListenerWrapper";
        }

        try {
            // Loaded by reflection, so each name must match a class with an accessible no-argument
            // constructor; each failure type is printed.
            playKernel = (BasePlayKernel) Class.forName(kernelClazz).newInstance();
            listenerWrapper = (ListenerWrapper) Class.forName(wrapperClazz).newInstance();
            listenerWrapper.setPlayerCode(playKernelCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        playKernel.attach(getContext(), playKernelCode);
        playKernel.attachView(root);

        // Each new kernel starts with resume suppressed, so the first onResume after it only arms
        // later ones.
        shouldResume = false;

        listenerWrapper.setStatusCallback(new ListenerWrapper.OnStatusChangeCallBack() {
            @Override
            public void onStatusChanged(int newStatus) {
                // Status -1 resets currentUrl, so a later safePlay with the previous link is no
                // longer skipped as a duplicate.
                if (newStatus == -1) {
                    currentUrl = "";
                } else if (newStatus == 2) {
                    prepared = true;
                    if (pendingSeekPosition != -1) {
                        seekTo(pendingSeekPosition);
                        pendingSeekPosition = -1;
                    }
                }
            }
        });

        // Listeners set before this kernel existed, or on the previous kernel, are carried over to
        // the new wrapper.
        listenerWrapper.infoListener = infoListener;
        listenerWrapper.errorListener = errorListener;
        listenerWrapper.preparedListener = preparedListener;
        listenerWrapper.completionListener = completionListener;
        listenerWrapper.seekCompleteListener = seekCompleteListener;
        listenerWrapper.bufferingUpdateListener = bufferingUpdateListener;
        playKernel.setListenerWrapper(listenerWrapper);
    }

    /**
     * Loads url into the kernel and optionally seeks. Without force, a URL equal to currentUrl is
     * ignored, so two safePlay calls with the same link load it once.
     */
    private void playInternal(final String url, int seek, boolean force) {
        DLog.e("CoreVideoPlayer", "safePlay:" + url + " seekTo=" + seek);
        // When currentUrl is null, after a release or a clearing stop, the duplicate check is
        // skipped.
        if (!force && null != currentUrl) {
            if (currentUrl.equals(url)) {
                DLog.e("CoreVideoPlayer", "safePlay:" + url + " 该链接正在播放中");
                return;
            }
        }

        currentUrl = url;
        playingUrl = url;

        playKernel.setDataSource(url);

        // Only positive seek values are sent to the kernel here.
        if (seek > 0) {
            playKernel.seekTo(seek);
        }

        // prepared is reset after the new source is set, so seekTo calls until the next status 2
        // are remembered as pending.
        prepared = false;
    }

    public CoreVideoPlayer(Context context) {
        super(context);
    }

    public CoreVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoreVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(View rootView) {
        this.rootView = rootView;

        // The starting kernel comes from PlayerSupportManager's default code.
        playKernelCode = PlayerSupportManager.getInstance().getDefaultCode();

        initKernel(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_video_player;
    }

    /************************************************************************************************
     ****************************************** play control ***************************************
     ************************************************************************************************/

    public void onDestroy() {
        DLog.e("CoreVideoPlayer", "onDestroy");
        safeRelease();
    }

    public void onResume() {
        DLog.e("CoreVideoPlayer", "onResume mShouldResume=" + shouldResume);

        // The first call after a kernel is built, or after setResumePlay(false), only sets
        // shouldResume; later calls resume the kernel.
        if (shouldResume) {
            playKernel.resume();
        } else {
            shouldResume = true;
        }
    }

    public void pause() {
        DLog.e("CoreVideoPlayer", "onPause");
        playKernel.pause();
        // Status 4 is written to the wrapper directly, in addition to pausing the kernel.
        listenerWrapper.setStatus(4);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        // Also returns false when no kernel exists.
        if (null != playKernel && playKernel.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    public int getCurrentStatus() {
        return listenerWrapper.getStatus();
    }

    public boolean isVerticalVideo() {
        boolean isVertical;

        // Equal width and height count as not vertical.
        if (getVideoHeight() > getVideoWidth()) {
            isVertical = true;
        } else {
            isVertical = false;
        }

        return isVertical;
    }


    public void safePause() {
        DLog.e("CoreVideoPlayer", "safePause");
        pause();
    }

    public void safeRelease() {
        DLog.e("CoreVideoPlayer", "safeRelease");
        // Stops the kernel and sets currentUrl to null, so a following safePlay with the same URL
        // loads it again.
        playKernel.stop();
        currentUrl = null;
    }

    public void safeResume() {
        DLog.e("CoreVideoPlayer", "safeResume");
        playKernel.resume();
    }

    public void seekTo(int msec) {
        DLog.e("CoreVideoPlayer", "safeSeekTo sec=" + msec);
        // A request for position 0 is sent as 1.
        if (msec == 0) {
            msec = 1;
        }

        // Before preparation the position is remembered and re-sent on status 2, but it is also
        // passed to the kernel right away.
        if (!prepared) {
            pendingSeekPosition = msec;
        }
        playKernel.seekTo(msec);
    }

    public void safeStart() {
        DLog.e("CoreVideoPlayer", "safeStart");
        // safeStart and safeResume both only resume the kernel; neither loads a source.
        playKernel.resume();
    }

    public void safePlay(String url) {
        DLog.e("CoreVideoPlayer", "safePlay");
        // Plays from the start and skips a URL equal to currentUrl.
        playInternal(url, 0, false);
    }

    public void safeStop(boolean clearUrl) {
        DLog.e("CoreVideoPlayer", "safeStop");

        if (null != playKernel) {
            playKernel.stop();
        }

        // With clearUrl false the duplicate check still applies; togglePlayer stops this way and
        // then reloads with force.
        if (clearUrl) {
            currentUrl = null;
        }
    }

    public void setPlaybackRate(float speed) {
        // Changes the kernel rate without touching speed, so resetPlaybackRate can return to the
        // stored value.
        playKernel.setRate(speed);
    }

    public void resetPlaybackRate() {
        playKernel.setRate(speed);
    }

    /************************************************************************************************
     ********************************************* play status *************************************
     ************************************************************************************************/


    /**
     *
     * @param aspect
     *      <p>
     *          2:SurfaceView始终拉伸到满屏(会放大)
     *          3:SurfaceView始终是视图大小
     *          4:SurfaceView16:9
     *          5:SurfaceView4:3
     *          6:SurfaceView1:1
     *          其他:SurfaceView铺满视图区域
     *      </p>
     */
    public void toggleAspectRatio(int aspect) {
        this.aspect = aspect;
        DLog.e("CoreVideoPlayer", "toggleAspectRatio aspect=" + aspect);

        // Width and height start as the screen size and are swapped if needed so width is the
        // shorter side; for example, a 1920x1080 screen gives width 1080 and height 1920.
        int viewWidth = ScreenUtils.getScreenWidth();
        int viewHeight = ScreenUtils.getScreenHeight();

        if (viewWidth > viewHeight) {
            viewWidth = ScreenUtils.getScreenHeight();
            viewHeight = ScreenUtils.getScreenWidth();
        }

        // Full-screen landscape swaps them back (1920 by 1080 in that example) and full-screen
        // portrait keeps them. Float types use the float_player dimensions, swapped for portrait.
        // Any other type keeps the width and sets the height to 56 percent of it, so 1080 gives
        // (int)604.8 = 604.
        if (screenType == ScreenType.FULL_SCREEN_LANDSCAPE) {
            int temp = viewWidth;
            viewWidth = viewHeight;
            viewHeight = temp;
        } else if (screenType == ScreenType.FULL_SCREEN_PORTRAIT) {

        } else if (screenType == ScreenType.FLOAT_SCREEN_LANDSCAPE) {
            viewWidth = (int) getContext().getResources().getDimension(R.dimen.float_player_width);
            viewHeight = (int) getContext().getResources().getDimension(R.dimen.float_player_height);
        } else if (screenType == ScreenType.FLOAT_SCREEN_PORTRAIT) {
            viewHeight = (int) getContext().getResources().getDimension(R.dimen.float_player_width);
            viewWidth = (int) getContext().getResources().getDimension(R.dimen.float_player_height);
        } else {
            viewHeight = (int) (viewWidth * 0.56f);
        }

        DLog.e("CoreVideoPlayer", "toggleAspectRatio mScreenType=" + screenType);
        DLog.e("CoreVideoPlayer", "toggleAspectRatio viewWidth=" + viewWidth);
        DLog.e("CoreVideoPlayer", "toggleAspectRatio viewHeight=" + viewHeight);

        View playerView = getPlayerView();
        ViewGroup.LayoutParams lp = playerView.getLayoutParams();

        // Modes 2 to 6 use full-fill rendering and size the view themselves; any other mode fills
        // the computed area and switches the kernel to fit-parent rendering.
        if (3 == aspect || 2 == aspect || 4 == aspect || 5 == aspect || 6 == aspect) {

            playKernel.setRenderMode(IPlayKernel.RENDER_MODE_FULL_FILL_SCREEN);
            // 调整镜像大小的时候恢复缩放倍率
            playerView.setScaleY(1);

            // Modes 2 and 3 take the whole computed area, and mode 2 also stretches the view
            // vertically by 1.2.
            if (3 == aspect || 2 == aspect) {
                lp.height = viewHeight;
                lp.width = viewWidth;

                if (2 == aspect) {
                    playerView.setScaleY(1.2f);
                }
            } else {
                // In full-screen portrait the width is fixed and the height follows the ratio; for
                // example, mode 4 at width 1080 gives 16*1080/9 = 1920.
                if (screenType == ScreenType.FULL_SCREEN_PORTRAIT) {
                    lp.width = viewWidth;

                    if (4 == aspect) {
                        lp.height = 16 * viewWidth / 9;
                    } else if (5 == aspect) {
                        lp.height = 4 * viewWidth / 3;
                    } else if (6 == aspect) {
                        lp.height = viewWidth;
                    }
                } else {
                    // Elsewhere the height is fixed and the width follows; for example, mode 5 in
                    // full-screen landscape with height 1080 gives 4*1080/3 = 1440.
                    lp.height = viewHeight;

                    if (4 == aspect) {
                        lp.width = 16 * viewHeight / 9;
                    } else if (5 == aspect) {
                        lp.width = 4 * viewHeight / 3;
                    } else if (6 == aspect) {
                        lp.width = viewHeight;
                    }
                }
            }
        } else {
            playerView.setScaleY(1);
            lp.height = viewHeight;
            lp.width = viewWidth;
            playKernel.setRenderMode(IPlayKernel.RENDER_MODE_FIT_PARENT);
        }

        // Float types always take the float dimensions, replacing any ratio-based size computed
        // above.
        if (screenType == ScreenType.FLOAT_SCREEN_LANDSCAPE || screenType == ScreenType.FLOAT_SCREEN_PORTRAIT) {
            lp.height = viewHeight;
            lp.width = viewWidth;
        }

        DLog.e("CoreVideoPlayer", "toggleAspectRatio lp.width=" + lp.width);
        DLog.e("CoreVideoPlayer", "toggleAspectRatio lp.height=" + lp.height);
        playerView.setLayoutParams(lp);
    }

    // 1 normal 2 调整为左右镜像  3 调整为上下镜像
    public void toggleMirrorMode(int mirrorMode) {
        DLog.e("CoreVideoPlayer", "toggleMirrorMode mirrorMode=" + mirrorMode);
        this.mirrorMode = mirrorMode;
        View view = getPlayerView();

        // Each listed mode resets the other axis to 0, so the flips never combine; any other value
        // leaves the rotation as it was but is still stored.
        if (mirrorMode == 1) {
            view.setRotationX(0);
            view.setRotationY(0);
        } else if (mirrorMode == 2) {
            view.setRotationX(0);
            view.setRotationY(180);
        } else if (mirrorMode == 3) {
            view.setRotationX(180);
            view.setRotationY(0);
        }
    }

    public void togglePlayer(int playerCode) {
        DLog.e("CoreVideoPlayer", "togglePlayer order playerCode=" + playerCode);

        // Asking for the current code does nothing.
        if (playerCode == playKernelCode) {
            DLog.e("CoreVideoPlayer", "togglePlayer 重复切换了");
            return;
        }

        // Stops without clearing the URL, so it can be reloaded once the new kernel is built.
        safeStop(false);
        playKernel.destroy();

        // The stored code is the one returned by resolvePlayerCode, which need not equal the
        // requested one; the duplicate check above compared the requested value.
        playerCode = PlayerSupportManager.getInstance().resolvePlayerCode(playerCode);
        playKernelCode = playerCode;

        DLog.e("CoreVideoPlayer", "togglePlayer really playerCode=" + playerCode);

        initKernel(rootView);

        // Headers stored by an earlier setPlayerHeaders are sent again to the new kernel.
        if (null != playerHeaders) {
            setPlayerHeaders(playerHeaders);
        }

        // force bypasses the duplicate-URL check; playback restarts with seek 0, so the old
        // position is not carried over.
        playInternal(playingUrl, 0, true);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        playKernel.setRate(speed);
    }

    public int getAspect() {
        return aspect;
    }

    public float getBufferPercentage() {
        return playKernel.getBufferPercentage();
    }

    public int getCurrentPosition() {
        return playKernel.getCurrentPosition();
    }

    public int getDuration() {
        return playKernel.getDuration();
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public int getPlayKernelCode() {
        return playKernelCode;
    }

    public ScreenType getPlayerScreenType() {
        return screenType;
    }

    public View getPlayerView() {
        return playKernel.getPlayerView();
    }

    public float getSpeed() {
        return speed;
    }

    public int getVideoHeight() {
        return playKernel.getVideoHeight();
    }

    public int getVideoWidth() {
        return playKernel.getVideoWidth();
    }

    public void setMute(boolean isMute) {
        playKernel.setMute(isMute);
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        // As with the other listener setters, the value is stored so that a kernel rebuilt later
        // gets it, and is also pushed into the current wrapper when one exists.
        this.bufferingUpdateListener = bufferingUpdateListener;

        if (null != listenerWrapper) {
            listenerWrapper.bufferingUpdateListener = bufferingUpdateListener;
        }
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;

        if (null != listenerWrapper) {
            listenerWrapper.completionListener = completionListener;
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;

        if (null != listenerWrapper) {
            listenerWrapper.errorListener = errorListener;
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;

        if (null != listenerWrapper) {
            listenerWrapper.infoListener = infoListener;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;

        if (null != listenerWrapper) {
            listenerWrapper.preparedListener = preparedListener;
        }
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;

        if (null != listenerWrapper) {
            listenerWrapper.seekCompleteListener = seekCompleteListener;
        }
    }

    public void setOrientation(int orientation) {
        // Stores the value and re-applies the current aspect mode.
        this.orientation = orientation;
        toggleAspectRatio(aspect);
    }

    public void setPlayerHeaders(HashMap<String, String> headers) {
        // Kept so togglePlayer can send the headers again after a kernel switch.
        playerHeaders = headers;
        playKernel.setHeaders(headers);
    }

    public void setPlayerScreenType(ScreenType screenType) {
        // Layout depends on the screen type, so the current aspect mode is recomputed at once.
        this.screenType = screenType;
        toggleAspectRatio(aspect);
    }

    public void setResumePlay(boolean resume) {
        // true makes the next onResume resume the kernel, while false makes it only re-arm.
        shouldResume = resume;
    }
}
