/*
 * Hosts a video player whose playback kernel is chosen by a numeric code and built by reflection,
 * and passes playback, speed, seek, layout and mirroring requests on to it. initViews picks the
 * default code and builds the kernel. togglePlayer tears the kernel down and rebuilds it on the
 * same root view, then applies the saved headers and speed again. Listeners and headers are kept
 * in fields so each rebuilt kernel and wrapper receives them. Status changes from the wrapper come
 * back into onPlayStatus, which tracks readiness and runs any seek that was requested before the
 * source was prepared.
 */
package com.galvivo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvivo.base.BaseLayout;
import com.galvivo.engineer.LogUtil;
import com.galvivo.player.kernel.BasePlayKernel;
import com.galvivo.player.kernel.IPlayKernel;
import com.galvivo.player.kernel.ListenerWrapper;
import com.galvivo.player.kernel.PlayerSupportManager;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.utils.ScreenUtils;

import java.util.HashMap;

/**
 * 播放器视图，按内核编号通过反射加载对应的播放内核
 */

public class TvCoreVideoPlayerView extends BaseLayout {
    /**
     * Current kernel, replaced on each createKernel. Most methods call it without a null check, so
     * they need initViews to have run first.
     */
    private BasePlayKernel playKernel;
    private ListenerWrapper listenerWrapper;
    /**
     * Code of the kernel in use. 1 selects the first kernel pair and any other value the second; 2
     * or 3 also cap the speed at 2.
     */
    private int playKernelCode;
    private boolean resumePlay = false;
    /**
     * Last URL handed to the kernel; a match makes safePlay skip. Stops set it to null and status
     * -1 sets it to empty, so the same URL can then play again.
     */
    private String currentUrl = "";
    /**
     * Requested rate, kept across source changes and kernel switches; playInternal and
     * togglePlayer apply it again.
     */
    private float speed = 1f;
    /**
     * Headers remembered so togglePlayer can pass them to the new kernel.
     */
    private HashMap<String, String> playerHeaders;
    /**
     * True once the wrapper reports status 2 for the current source; playInternal resets it.
     */
    private boolean prepared;
    /**
     * Root view from initViews. createKernel reuses it and onDestroy empties it.
     */
    private View rootView;
    private ScreenType screenType = ScreenType.FLOAT_SCREEN_LANDSCAPE;
    private int aspectMode;//宽高缩放比
    /**
     * createKernel copies these into every new wrapper; the setters below also update the live
     * wrapper.
     */
    public IMediaPlayer.OnInfoListener infoListener;
    public IMediaPlayer.OnErrorListener errorListener;
    public IMediaPlayer.OnPreparedListener preparedListener;
    public IMediaPlayer.OnCompletionListener completionListener;
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    /**
     * Seek target held until the source is prepared; -1 means no seek is waiting.
     */
    private int pendingSeek = -1;

    public TvCoreVideoPlayerView(Context context) {
        super(context);
    }

    public TvCoreVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvCoreVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //创建播放器
    private void createKernel(View view) {
        String className = "";
        String listenerWrapperClassName = "";
        // Code 1 shows the first layout and loads its kernel and wrapper; every other code uses
        // the second pair, so only one layout is visible.
        if (1 == playKernelCode) {//根据playKernelCode创建不同的播放器
            view.findViewById(R.id.gsyPlayerLayout).setVisibility(GONE);
            view.findViewById(R.id.txPlayerLayout).setVisibility(VISIBLE);
            className = "com.galvivo.player.kernel.tx.TXPlayKernel";
            listenerWrapperClassName = "com.galvivo.player.kernel.tx.TXListenerWrapper";
        } else {
            view.findViewById(R.id.txPlayerLayout).setVisibility(GONE);
            view.findViewById(R.id.gsyPlayerLayout).setVisibility(VISIBLE);
            className = "com.galvivo.player.kernel.gsy.GSYPlayKernel";
            listenerWrapperClassName = "com.galvivo.player.kernel.gsy.GSYListenerWrapper";
        }
        try {
            // Both classes are loaded by name through their no-argument constructors, so they must
            // exist at runtime and be castable to the base types.
            playKernel = (BasePlayKernel) Class.forName(className).newInstance();
            listenerWrapper = (ListenerWrapper) Class.forName(listenerWrapperClassName).newInstance();
            listenerWrapper.setPlayerCode(playKernelCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        //内核绑定上下文和视图
        playKernel.attach(getContext(), playKernelCode);
        playKernel.attachView(view);

        //是否恢复播放
        resumePlay = false;
        //状态回调
        listenerWrapper.setStatusCallback(status -> onPlayStatus(status));

        // Copying the view's listener fields keeps listeners registered before a kernel switch
        // working on the new wrapper.
        listenerWrapper.infoListener = infoListener;
        listenerWrapper.errorListener = errorListener;
        listenerWrapper.preparedListener = preparedListener;
        listenerWrapper.completionListener = completionListener;
        listenerWrapper.seekCompleteListener = seekCompleteListener;
        listenerWrapper.bufferingUpdateListener = bufferingUpdateListener;
        // The wrapper is handed to the kernel last, once all its listeners are in place.
        playKernel.setListenerWrapper(listenerWrapper);
    }

    /**
     * 监听播放器状态
     */
    private void onPlayStatus(int status) {
        // Status -1 clears the URL so the same link can be played again. Status 2 marks the source
        // prepared and runs any queued seek. Other statuses, such as 4 from onPause, are ignored.
        if (status == -1) {
            currentUrl = "";
        } else if (status == 2) {
            //onPrepared
            prepared = true;
            if (pendingSeek != -1) {
                //执行等待中的跳转
                safeSeekTo(pendingSeek);
                pendingSeek = -1;
            }
        }
    }

    /**
     * Unless force is set, a URL equal to currentUrl is ignored. A seekTo above zero goes straight
     * to the kernel after setDataSource and bypasses the pending-seek queue.
     */
    private void playInternal(final String url, int seekTo, boolean force) {
        DLog.e("TvCoreVideoPlayerView", "safePlay:" + url + " seekTo=" + seekTo);
        if (!force) {
            //同一个url只播放一次
            if (currentUrl != null && currentUrl.equals(url)) {
                DLog.e("TvCoreVideoPlayerView", "safePlay:" + url + " 该链接正在播放中");
                return;
            }
        }
        currentUrl = url;
        playKernel.setDataSource(url);
        if (seekTo > 0) {
            playKernel.seekTo(seekTo);
        }
        // prepared is cleared only after the data source and seek calls, and the saved speed is
        // applied again for the new source.
        prepared = false;
        setSpeed(speed);
    }

    /**
     * 宽高比切换
     */
    public void toggleAspectRatio(int aspectRatio) {
        this.aspectMode = aspectRatio;
        DLog.e("TvCoreVideoPlayerView", "toggleAspectRatio aspect=" + aspectRatio);

        // The target box starts from the screen size turned to portrait, then changes with the
        // screen type. Example on a 1920x1080 screen: it becomes 1080x1920. Full-screen landscape
        // swaps it back to 1920x1080, full-screen portrait keeps 1080x1920, the floating types use
        // dimension resources, and any other type keeps width 1080 with height 1080*0.56 truncated
        // to 604.
        int viewWidth = ScreenUtils.getScreenWidth();
        int viewHeight = ScreenUtils.getScreenHeight();
        if (viewWidth > viewHeight) {
            //横屏时，屏幕宽高要反转
            viewWidth = ScreenUtils.getScreenHeight();
            viewHeight = ScreenUtils.getScreenWidth();
        }
        if (screenType == ScreenType.FULL_SCREEN_LANDSCAPE) {
            //全屏横版
            int tempWidth = viewWidth;
            viewWidth = viewHeight;
            viewHeight = tempWidth;
        } else if (screenType == ScreenType.FULL_SCREEN_PORTRAIT) {
            //全屏竖版

        } else if (screenType == ScreenType.FLOAT_SCREEN_LANDSCAPE) {
            //小窗口横屏
            viewWidth = (int) getContext().getResources().getDimension(R.dimen.floatPlayerLongSide);
            viewHeight = (int) getContext().getResources().getDimension(R.dimen.floatPlayerShortSide);

        } else if (screenType == ScreenType.FLOAT_SCREEN_PORTRAIT) {
            //小窗口竖版
            viewWidth = (int) getContext().getResources().getDimension(R.dimen.floatPlayerShortSide);
            viewHeight = (int) getContext().getResources().getDimension(R.dimen.floatPlayerLongSide);
        } else {
            //小窗口
            viewHeight = (int) (viewWidth * 0.56f);
        }
        DLog.e("TvCoreVideoPlayerView", "toggleAspectRatio mScreenType=" + screenType);
        DLog.e("TvCoreVideoPlayerView", "toggleAspectRatio viewWidth=" + viewWidth);
        DLog.e("TvCoreVideoPlayerView", "toggleAspectRatio viewHeight=" + viewHeight);
        View targetView = getPlayerView();
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        // Modes 2 to 6 use fill rendering with the view sized explicitly. Mode 3 fills the box,
        // and mode 2 fills it and stretches the view 1.2 times vertically. Modes 4, 5 and 6 derive
        // one side from the other by integer division: a 1080-wide portrait box gives heights
        // 1920, 1440 and 1080, and a 1080-high landscape box gives widths 1920, 1440 and 1080.
        if (3 == aspectRatio || 2 == aspectRatio ||
                4 == aspectRatio || 5 == aspectRatio || 6 == aspectRatio) {
            playKernel.setRenderMode(IPlayKernel.RENDER_MODE_FULL_FILL_SCREEN);
            targetView.setScaleY(1.0f);
            if (3 == aspectRatio || 2 == aspectRatio) {
                //全屏显示
                lp.height = viewHeight;
                lp.width = viewWidth;
                if (2 == aspectRatio) {
                    //此时为放大处理
                    targetView.setScaleY(1.2f);
                }
            } else {
                if (screenType == ScreenType.FULL_SCREEN_PORTRAIT) {
                    lp.width = viewWidth;
                    if (4 == aspectRatio) {
                        //16:9
                        lp.height = (viewWidth * 16) / 9;
                    } else if (5 == aspectRatio) {
                        //4:3
                        lp.height = (viewWidth * 4) / 3;
                    } else if (6 == aspectRatio) {
                        //1:1
                        lp.height = viewWidth;
                    }
                } else {
                    lp.height = viewHeight;
                    if (4 == aspectRatio) {
                        //16:9
                        lp.width = (viewHeight * 16) / 9;
                    } else if (5 == aspectRatio) {
                        //8:6
                        lp.width = (viewHeight * 4) / 3;
                    } else if (6 == aspectRatio) {
                        //1:1
                        lp.width = viewHeight;
                    }
                }
            }
        } else {
            //按视图宽高显示
            targetView.setScaleY(1.0f);
            // Any other mode sizes the view to the box and lets the kernel fit the video inside
            // it.
            lp.height = viewHeight;
            lp.width = viewWidth;
            playKernel.setRenderMode(IPlayKernel.RENDER_MODE_FIT_PARENT);
        }

        // Floating windows always end at the box size and override the sizes set above; only the
        // render mode and vertical scale from the chosen mode remain.
        if (screenType == ScreenType.FLOAT_SCREEN_LANDSCAPE || screenType == ScreenType.FLOAT_SCREEN_PORTRAIT) {
            lp.height = viewHeight;
            lp.width = viewWidth;
        }
        DLog.e("TvCoreVideoPlayerView", "toggleAspectRatio lp.width=" + lp.width);
        DLog.e("TvCoreVideoPlayerView", "toggleAspectRatio lp.height=" + lp.height);
        targetView.setLayoutParams(lp);
    }

    /**
     * 镜像模式切换
     */
    public void toggleMirrorMode(int mirrorMode) {
        DLog.e("TvCoreVideoPlayerView", "toggleMirrorMode mirrorMode=" + mirrorMode);
        View targetView = getPlayerView();
        // Mode 1 clears both flips. Mode 2 mirrors horizontally by turning 180 degrees about the Y
        // axis, and mode 3 mirrors vertically about the X axis. Other values leave the current
        // rotation.
        if (mirrorMode == 1) {
            targetView.setRotationX(0f);
            targetView.setRotationY(0f);
        } else if (mirrorMode == 2) {
            targetView.setRotationX(0f);
            targetView.setRotationY(180f);
        } else if (mirrorMode == 3) {
            targetView.setRotationX(180f);
            targetView.setRotationY(0f);
        }
    }

    /**
     * 切换播放器
     */
    public void togglePlayer(int playerCode) {
        DLog.e("TvCoreVideoPlayerView", "togglePlayer order playerCode=" + playerCode);
        // The check compares the requested code, before resolution, with the code in use.
        if (playerCode == playKernelCode) {
            DLog.e("TvCoreVideoPlayerView", "togglePlayer 重复切换了");
            return;
        }
        // The old kernel is stopped with its URL cleared and destroyed before a replacement is
        // built, so a later safePlay of the same link is not skipped. Playback is not restarted
        // here.
        safeStop(true);
        playKernel.destroy();
        //获取实际可用的播放器编号
        playKernelCode = PlayerSupportManager.getInstance().resolvePlayerCode(playerCode);
        DLog.e("TvCoreVideoPlayerView", "togglePlayer really playerCode=" + playKernelCode);

        // The new kernel and wrapper reuse the saved root view and listeners. Headers and speed
        // are pushed again because they were set on the old kernel.
        createKernel(rootView);
        if (playerHeaders != null) {
            setPlayerHeaders(playerHeaders);
        }
        setSpeed(speed);
    }

    /**
     * 设置播放速度
     */
    public void setSpeed(float speed) {
        LogUtil.log("TvCoreVideoPlayerView", "mSpeed=" + this.speed + " speed=" + speed);
        this.speed = speed;
        //内核编号为2或3时速度上限为2
        if ((3 == playKernelCode || 2 == playKernelCode) && speed > 2) {
            this.speed = 2;
        }
        // Example: 3.0 on kernel 2 is stored and applied as 2.0, while on kernel 1 it stays 3.0.
        // The clamped value is what is stored, so getSpeed returns what the kernel received.
        playKernel.setRate(this.speed);
    }

    public float getBufferPercentage() {
        return playKernel.getBufferPercentage();
    }

    public int getCurrentPosition() {
        return playKernel.getCurrentPosition();
    }

    public int getCurrentStatus() {
        // Reads the last status the wrapper stored, not a value queried from the kernel.
        return listenerWrapper.getStatus();
    }

    public int getDuration() {
        return playKernel.getDuration();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tv_core_video_player;
    }

    public int getPlayKernelCode() {
        return playKernelCode;
    }

    public ScreenType getPlayerScreenType() {
        return screenType;
    }

    /**
     * 返回播放的view对象
     */
    public View getPlayerView() {
        // Comes from the current kernel, so it can be a different view after togglePlayer.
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

    @Override
    protected void initViews(View rootView) {
        // Kept for kernel rebuilds in togglePlayer and for emptying in onDestroy.
        this.rootView = rootView;
        //默认创建哪个播放器
        playKernelCode = PlayerSupportManager.getInstance().getDefaultCode();
        createKernel(rootView);
    }

    public boolean isPlaying() {
        // The only method here that tolerates a missing kernel; it returns false in that case.
        return playKernel != null && playKernel.isPlaying();
    }

    public void onDestroy() {
        DLog.e("TvCoreVideoPlayerView", "onDestroy");
        // Stops playback and clears the URL, destroys the kernel, then removes all children of the
        // root, which must be a RelativeLayout for the cast to succeed.
        safeRelease();
        playKernel.destroy();
        ((RelativeLayout) rootView).removeAllViews();
    }

    public void onPause() {
        DLog.e("TvCoreVideoPlayerView", "onPause");
        playKernel.pause();
        // Status 4 is stored on the wrapper and passed to onPlayStatus, which ignores it.
        listenerWrapper.setStatus(4);
    }

    /**
     * 重置seek
     */
    public void resetSeekTo() {
        DLog.e("TvCoreVideoPlayerView", "resetSeekTo");
        // Drops a queued seek so the next prepare does not jump.
        pendingSeek = -1;
    }

    public void safePause() {
        DLog.e("TvCoreVideoPlayerView", "safePause");
        onPause();
    }

    public void safePlay(String url) {
        DLog.e("TvCoreVideoPlayerView", "safePlay");
        DLog.e("TvCoreVideoPlayerView", "really playerCode=" + playKernelCode);
        // Plays without a seek and skips the call if the URL matches the current one.
        playInternal(url, 0, false);
    }

    /**
     * 设置缓冲监听
     */
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        // Kept in the field for future wrappers and written into the live wrapper when one exists;
        // the other listener setters follow the same pattern.
        this.bufferingUpdateListener = onBufferingUpdateListener;
        if (listenerWrapper != null) {
            listenerWrapper.bufferingUpdateListener = onBufferingUpdateListener;
        }
    }

    /**
     * 设置播放完成监听
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
        if (listenerWrapper != null) {
            listenerWrapper.completionListener = onCompletionListener;
        }
    }

    /**
     * 设置播放错误监听
     */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
        if (listenerWrapper != null) {
            listenerWrapper.errorListener = onErrorListener;
        }
    }

    /**
     * 设置播放信息监听
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
        if (listenerWrapper != null) {
            listenerWrapper.infoListener = onInfoListener;
        }
    }

    /**
     * 设置播放器准备就绪监听
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
        if (listenerWrapper != null) {
            listenerWrapper.preparedListener = onPreparedListener;
        }
    }

    /**
     * 设置请求头
     */
    public void setPlayerHeaders(HashMap<String, String> headers) {
        // Saved so togglePlayer can apply the headers to a new kernel.
        this.playerHeaders = headers;
        playKernel.setHeaders(headers);
    }

    /**
     * 屏幕切换
     */
    public void setPlayerScreenType(ScreenType screenType) {
        this.screenType = screenType;
        // Recomputes the layout for the new screen type using the last aspect mode.
        toggleAspectRatio(aspectMode);
    }

    /**
     * 设置是否恢复播放
     */
    public void setResumePlay(boolean resumePlay) {
        // createKernel resets this flag to false on every kernel build.
        this.resumePlay = resumePlay;
    }

    public void safeRelease() {
        DLog.e("TvCoreVideoPlayerView", "safeRelease");
        // Works like safeStop(true), but without the null check on the kernel.
        playKernel.stop();
        currentUrl = null;
    }

    public void safeSeekTo(int sec) {
        DLog.e("TvCoreVideoPlayerView", "safeSeekTo sec=" + sec);
        // Zero is sent as 1. Before preparation the target is also queued in pendingSeek while the
        // kernel is asked at once, and onPlayStatus repeats the seek at status 2. Example:
        // safeSeekTo(0) before prepare queues 1, seeks to 1, then seeks to 1 again once prepared.
        if (sec == 0) {
            //0时改为1
            sec = 1;
        }
        if (!prepared) {
            pendingSeek = sec;
        }
        playKernel.seekTo(sec);
    }

    public void safeStart() {
        DLog.e("TvCoreVideoPlayerView", "safeStart");
        // Resumes the current kernel; the wrapper status is not changed here.
        playKernel.resume();
    }

    public void stopAndClearUrl() {
        safeStop(true);
    }

    public void safeStop(boolean clearUrl) {
        DLog.e("TvCoreVideoPlayerView", "safeStop");
        if (playKernel != null) {
            playKernel.stop();
        }
        // With clearUrl false, currentUrl is kept, so a later safePlay of the same link is
        // skipped; with true, that link can play again.
        if (clearUrl) {
            currentUrl = null;
        }
    }
}
