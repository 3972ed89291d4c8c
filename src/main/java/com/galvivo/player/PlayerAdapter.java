/*
 * Ties a CoreVideoPlayer to an IPlayerController, an optional menu, danmu view and float handler,
 * and the host helper. Player callbacks and a repeating Timer post numbered messages to
 * WorkHandler, and onWorkMessage turns them into controller state, progress, danmu sync, free-time
 * checks and daily play-time totals. Controller and menu actions reach the listener methods. Most
 * are first offered to controllerListener: when it returns true the adapter skips its own handling
 * and returns false. switchScreen and onBackClicked move between half, full and float screen
 * types. setController is expected before play, switchScreen and the forwarding setters, which
 * call the controller directly.
 */
package com.galvivo.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;

import com.galvivo.engineer.LogUtil;
import com.galvivo.log.MaxLog;
import com.galvivo.player.float_video.IFloatPlayerHandler;
import com.galvivo.plugin.ComponentManager;
import com.galvivo.plugin.danmu.IDanmuView;
import com.galvivo.plugin.provider.ICastProvider;
import com.galvivo.utils.DefaultSPTools;
import com.galvivo.utils.debug.DLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 功能描述：视频播放器管理类；负责播放器、控制器、菜单与弹幕之间的事件与状态同步，
 * <p>
 * 以及播放器屏幕模式（半屏、全屏、浮窗）的切换。
 */

public class PlayerAdapter implements OnControllerListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener, OnMenuListener {

    private IPlayerAdapterHelper helper;     // 适配器的辅助实现
    private IPlayerMenu menu;                // 播放器菜单
    public IDanmuView danmuView;             // 弹幕视图
    private IFloatPlayerHandler floatPlayerHandler; // 浮窗视频实现

    private Context context;
    public IPlayerController controller;
    public CoreVideoPlayer player;        // 核心播放器类

    /**
     * Key under which recordPlayTime keeps today's running total through DefaultSPTools.
     */
    public static String todayPlayTimeKey = "sp_play_today_time";
    /**
     * Key for the time of the last total update; recordPlayTime checks it with DateUtils.isToday
     * to decide whether the stored total still belongs to today.
     */
    public static String playTimeMarkKey = "sp_play_time_mark";

    /**
     * Created lazily by startProgressTimer and cancelled and nulled by release; its task runs on
     * the Timer's own thread and only posts message 1 to handler.
     */
    private Timer timer;                     // 计时器
    private WorkHandler handler;             // 通用处理（播放状态+进度更新）
    private TimerTask progressTask;          // 视频进度更新

    private float progress = 0;                      // 播放进度[0~1]
    private float bufferPercent = 0;                 // 缓冲进度[0~1]

    /**
     * Status seen at the end of the previous onWorkMessage; a timer tick whose current status
     * differs re-runs the status UI, so changes that come with no callback still reach the
     * controller. resetStatus puts it back to 0.
     */
    private int lastStatus = 0;                      // 上一次的状态

    public OnControllerListener controllerListener;
    private OnPlayerStatusListener statusListener;   // 状态监听

    public String videoPath;                      //   视频地址
    public Uri videoUri;                       //   视频地址
    public String videoName;
    private String castUrl = null;                   // 投屏播放的视频地址
    /**
     * A value of zero or below turns the check off; onWorkMessage compares it directly with
     * getCurrentPosition on each tick.
     */
    private long freeTime = -1;                      // 试看时间-单位[S]
    /**
     * Advanced once per tick with a known duration; recordPlayTime acts on every fifth value.
     */
    private long playTicks = 0;                      // 计播器[tick]
    /**
     * Updated on each mute click, even when controllerListener takes the click, and pushed back to
     * the controller by message 3.
     */
    private boolean muted = false;                   // 是否已经静音
    /**
     * Set only when switching into a float type and cleared by a revert; toggleFullScreen reverts
     * whenever it is non-null.
     */
    private ScreenType lastScreenType = null;        // 变成浮窗之前的屏幕尺寸

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the adapter and onWorkMessage runs there. It holds the adapter weakly; once the
     * adapter is collected, messages are dropped.
     */
    public static class WorkHandler extends Handler {

        private WeakReference<PlayerAdapter> adapterRef;

        public WorkHandler(PlayerAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (adapterRef != null && adapterRef.get() != null) {
                adapterRef.get().onWorkMessage(msg);
            }
        }
    }

    // 消息：1 进度更新，2 状态变化，3 状态重置
    private void onWorkMessage(Message msg) {
        // Message 3 comes from resetStatus and restores the mute flag before the status UI is
        // applied again.
        if (msg.what == 3 && controller != null) {
            controller.setMuteEnable(muted);
        }
        // The status UI is refreshed for each message 2 or 3, but for a timer tick only when the
        // player's status has changed since lastStatus.
        if ((msg.what == 3 || msg.what == 2)
                || lastStatus != player.getCurrentStatus()) {
            if (controller != null) {
                int status = player.getCurrentStatus();
                // onError sends message 2 with obj true and arg1 -1, which forces the error branch
                // whatever the player reports; other message 2s carry no obj and use the player's
                // own status.
                if (msg.what == 2
                        && msg.obj instanceof Boolean
                        && (Boolean) msg.obj) {
                    status = msg.arg1;
                }
                DLog.e(TAG, "MSG_STATUS_CHANGED status=" + status);
                // Statuses 0, 4 and 5 only set play status true; a status outside the listed cases
                // changes nothing on the controller.
                switch (status) {
                    case 0:
                    case 5:
                        controller.setPlayStatus(true);
                        break;
                    case 1: {                         // 视频缓冲；loadingView可见
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(true);
                        controller.setErrorState(false, -1);
                        break;
                    }
                    case 2:
                    case 3: {
                        // Reverses the VISIBLE set by play() and brings the controller back.
                        helper.getPlayerView().setVisibility(View.GONE);
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(false);
                        controller.setErrorState(false, -1);
                        controller.setPlayerCoverVisibility(false);
                        controller.setControllerVisibility(true);
                        break;
                    }
                    case 4:
                        controller.setPlayStatus(true);
                        break;
                    case -1: {                                     // 播放错误；loadingView隐藏；显示错误状态；隐藏控制视图
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(false);
                        controller.setErrorState(true, -1);
                        controller.setControllerVisibility(false);
                        break;
                    }

                }
            }
            // Called even when no controller is set. It gets the player's own status rather than
            // the forced -1, plus msg.obj, which is true for the error message and null otherwise.
            if (statusListener != null) {
                statusListener.onStatusChanged(player.getCurrentStatus(), msg.obj);
            }
        }
        // Timer tick: nothing below runs until the player reports a positive duration, so
        // progress, danmu sync, the free-time check and play-time counting all wait while the
        // duration is 0.
        if (msg.what == 1) {
            int total = player.getDuration();
            if (total > 0) {
                // Example: position 30000 of duration 120000 gives progress 0.25.
                progress = player.getCurrentPosition() / (float) total;
                if (helper != null) {
                    helper.updateProgress(total, (player.getCurrentPosition()));
                }
                // The buffer percentage is read as 0 to 100, so 40 becomes 0.4.
                bufferPercent = player.getBufferPercentage() / 100f;
                if (controller != null) {
                    controller.setProgress(progress, bufferPercent, total);
                    // Forwards the fraction to controllerListener; this happens only when a
                    // controller is set.
                    onProgressUpdated(progress);
                }

                // 同步弹幕
                // 更新弹幕同步
                if (danmuView != null) {
                    // Danmu follows the position only while playing; each tick that is not playing
                    // pauses it.
                    if (player.isPlaying()) {
                        danmuView.syncProgress(player.getCurrentPosition());
                    } else {
                        danmuView.pause();
                    }
                }
                // 试看时间
                if (freeTime > 0 && player.getCurrentPosition() > freeTime) {
                    // Fires on every tick once the position is past freeTime, not just the first
                    // time, so the listener sees repeats.
                    onPlayPositionChanged((int) player.getCurrentPosition());
                }
                // 更新用户的播放时间
                recordPlayTime();
            }
        }
        // Updated for every message type, so the next tick compares against the latest status.
        lastStatus = player.getCurrentStatus();
    }

    /**
     * Routes the controller's events back into this adapter's OnControllerListener methods.
     */
    private void bindController(IPlayerController controller) {
        controller.setOnControllerEventListener(this);
    }

    private void bindMenu(IPlayerMenu menu) {
        menu.setMenuListener(this);
    }

    /**
     * 播放器初始化
     **/
    public PlayerAdapter(Context context, IPlayerAdapterHelper helper, CoreVideoPlayer player) {
        this.context = context;
        this.player = player;
        this.helper = helper;
        // The handler exists before the timer starts, so the first tick, 100 ms later, has
        // somewhere to post.
        this.handler = new WorkHandler(this);
        // A rate of 1 gives one progress tick every 1000 ms.
        startProgressTimer(1f);
        // All six player callbacks come back to this adapter; most of them just post message 2.
        this.player.setOnInfoListener(this);
        this.player.setOnErrorListener(this);
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setOnSeekCompleteListener(this);
        this.player.setOnBufferingUpdateListener(this);
    }

    public void setController(IPlayerController controller) {
        this.controller = controller;
        this.bindController(controller);
    }


    public void setDanmuView(IDanmuView danmakuView) {
        this.danmuView = danmakuView;
    }

    public void setMenu(IPlayerMenu menu) {
        this.menu = menu;
        this.bindMenu(menu);
    }

    /**
     * 播放器屏幕变换
     *
     * @param revert 是否用于自动还原成原来的屏幕尺寸
     * @param float_player 是否用于浮窗
     */
    public void switchScreen(boolean revert, boolean float_player) {
        // Uses the construction context when it is an Activity, otherwise asks the helper; with no
        // Activity the screen type is left alone.
        Activity activity = (context instanceof Activity) ? (Activity) context : helper.getActivity();
        log("lastScreenBeforeFloat: " + lastScreenType);

        // Read before any change, so a switch into float can remember the type being left.
        ScreenType originScreenType = player.getPlayerScreenType();
        if (activity != null) {
            log("当前播放视频宽度：" + player.getVideoWidth());
            log("当前播放视频高度：" + player.getVideoHeight());

            int orientation = 0;
            // Revert restores the type saved before float, with orientation 1 for the portrait
            // types and 0 for landscape. If lastScreenType is null or any other type, only the
            // player sync below happens.
            if (revert) {
                if (lastScreenType == ScreenType.MIN_SCREEN_PORTRAIT) {
                    helper.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
                    controller.setOrientation(1);
                } else if (lastScreenType == ScreenType.FULL_SCREEN_LANDSCAPE) {
                    helper.setScreenType(ScreenType.FULL_SCREEN_LANDSCAPE);
                    controller.setOrientation(0);
                } else if (lastScreenType == ScreenType.FULL_SCREEN_PORTRAIT) {
                    helper.setScreenType(ScreenType.FULL_SCREEN_PORTRAIT);
                    controller.setOrientation(1);
                }
                // Cleared so the next toggleFullScreen does a normal switch instead of another
                // revert.
                lastScreenType = null;
            } else {
                // A vertical video never goes landscape: it becomes float portrait or full
                // portrait, and the controller's orientation is not touched.
                if (player.isVerticalVideo()) {
                    log("当前播放视频为竖屏比例");
                    if (float_player) {
                        log("浮窗模式，即将切换为浮窗竖屏");
                        lastScreenType = originScreenType;
                        helper.setScreenType(ScreenType.FLOAT_SCREEN_PORTRAIT);
                    } else {
                        log("全屏模式，即将切换为全屏竖屏");
                        helper.setScreenType(ScreenType.FULL_SCREEN_PORTRAIT);

                    }
                } else {
                    log("当前播放视频为横屏");
                    if (float_player) {
                        log("浮窗模式，即将切换为浮窗横屏");
                        lastScreenType = originScreenType;
                        helper.setScreenType(ScreenType.FLOAT_SCREEN_LANDSCAPE);
                    } else {
                        // A horizontal video switches on the Activity's requested orientation.
                        // Requested portrait goes to full landscape with orientation 0; anything
                        // else drops to half-screen portrait with orientation 1.
                        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            log("Activity为竖向，即将切换为全屏横屏");
                            helper.setScreenType(ScreenType.FULL_SCREEN_LANDSCAPE);
                        } else {
                            log("Activity为横向，即将切换为半屏竖屏");
                            helper.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
                            orientation = 1;
                        }
                        controller.setOrientation(orientation);
                    }
                }
            }
            // The player's screen type is set to whatever type the helper ended up with.
            player.setPlayerScreenType(helper.getScreenType());
            log("currentScreenType：" + helper.getScreenType());
        }
    }

    private void log(String msg) {
        MaxLog.d(TAG, msg);
    }

    public IFloatPlayerHandler getFloatPlayerHandler() {
        return floatPlayerHandler;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public CoreVideoPlayer getPlayer2() {
        return player;
    }

    /**
     * 方向改变
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Reacts only when the construction context is an Activity. newConfig is not read; the
        // controller gets the Activity's requested orientation instead.
        if (context instanceof Activity) {
            if (controller != null) {
                controller.setOrientation(((Activity) context).getRequestedOrientation());
            }
        }
    }

    /**
     * 释放播放器资源
     */
    public void release() {
        // Cancelling both the timer and the task stops further message 1 ticks; a later
        // startProgressTimer would create a new Timer.
        player.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        if (danmuView != null) {
            danmuView.destroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * 视频停止播放
     */
    public void pause() {
        player.pause();
        if (controller != null) {
            controller.onPause();
        }
        if (danmuView != null) {
            danmuView.pause();
        }
    }

    /**
     * 视频恢复播放
     */
    public void resume() {
        player.onResume();
        if (controller != null) {
            controller.onResume();
        }
        if (danmuView != null) {
            danmuView.resume();
        }
    }

    /**
     * 播放视频
     */
    public void play(String videoPath) {
        // Shows the helper's view and hides the controller before starting; status 2 or 3 in
        // onWorkMessage reverses both.
        this.videoPath = videoPath;
        helper.getPlayerView().setVisibility(View.VISIBLE);
        controller.setControllerVisibility(false);
        player.safePlay(videoPath);
        // Danmu restarts from 0; any exception it throws is printed and playback goes on.
        try {
            if (danmuView != null) {
                danmuView.start(0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放器继续播放
     */
    public void start() {
        player.safeStart();
        if (danmuView != null) {
            danmuView.resume();
        }
    }

    public void toggleFullScreen() {
        // Reverts when a pre-float type is remembered, otherwise does the normal full or half
        // switch.
        switchScreen(lastScreenType != null, false);
    }

    public void setCastEnable(boolean castEnable) {
        controller.setCastEnable(castEnable);
    }

    public void setCastVisibility(boolean castVisibility) {
        controller.setCastVisibility(castVisibility);
    }

    public void setFloatPlayerHandler(IFloatPlayerHandler playerHandler) {
        this.floatPlayerHandler = playerHandler;
    }

    /**
     * Also pushed to the controller, so setController must come first.
     */
    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
        controller.setFreeTime(freeTime);
    }

    public void setStatusListener(OnPlayerStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 设置投屏的播放地址
     */
    public void setCastUrl(String castUrl) {
        this.castUrl = castUrl;
    }

    public void setPlayerHeaders(HashMap<String, String> map) {
        player.setPlayerHeaders(map);
    }

    public interface OnPlayerStatusListener {
        void onStatusChanged(int playStatus, Object obj);
    }

    public void setControllerListener(OnControllerListener listener) {
        controllerListener = listener;
    }

    /**
     * The period is 1000 / times ms: 1 gives 1000, 2 gives 500, 0.5 gives 2000, and the first tick
     * waits 100 ms. A times of 0 gives an infinite quotient that becomes Long.MAX_VALUE. A
     * negative times, or one above 1000 that truncates to 0, makes Timer.schedule throw.
     */
    public void startProgressTimer(float times) {
        // Keeps one Timer; the old task is cancelled first so two tasks do not tick at once.
        if (timer == null) {
            timer = new Timer();
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    // Runs on the Timer's thread, so it only posts; the work happens in
                    // onWorkMessage on the handler's Looper.
                    handler.sendEmptyMessage(1);
                }
            }
        };
        timer.schedule(progressTask, 100, (long) (1000 / times));
    }

    @Override
    public boolean onMuteClicked(View view, boolean isMute) {
        muted = isMute;
        if(controllerListener != null){
            // A true result means the listener handled the click: the adapter returns false and
            // skips its own action. The click handlers below follow the same pattern.
            if(controllerListener.onMuteClicked(view,isMute)){
                return false;
            }
        }
        player.setMute(isMute);
        return true;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
        controller.setVideoName(videoName);
    }

    @Override
    public boolean onPauseClicked(View view) {
        if(controllerListener != null){
            if(controllerListener.onPauseClicked(view)){
                return false;
            }
        }
        player.safePause();
        if (danmuView != null) {
            danmuView.pause();
        }
        return true;
    }

    /**
     * force skips the listener; onCastClicked passes false so the listener can take over.
     */
    public boolean castVideo(Context context, View v, boolean force) {
        if(!force && controllerListener != null){
            if (controllerListener.onCastClicked(v)){
                return false;
            }
        }

        ICastProvider provider = ComponentManager.getInstance().getProvider(ICastProvider.class);
        // With no cast provider registered, nothing is cast but true is still returned.
        if (provider == null) {
            return  true;
        }
        // videoUri takes priority over videoPath, and castUrl replaces the path when set. With
        // neither set, nothing is cast. Passing the current position starts the cast at the same
        // point.
        if(videoUri != null){
            provider.startCast(context, videoUri.toString(), videoName, player.getCurrentPosition());
        } else if (videoPath != null) {
            provider.startCast(context, castUrl != null ? castUrl : videoPath, videoName, player.getCurrentPosition());
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        DLog.e(TAG, "onBufferingUpdate percent=" + percent);
        // percent is not stored; the buffer fraction comes from getBufferPercentage on the next
        // tick.
        handler.sendEmptyMessage(2);
    }

    /**
     * 恢复默认信息。如：状态ID、横竖屏、声音...
     */
    public void resetStatus(){
        // Zeroing lastStatus and sending message 3 re-applies mute and the status UI later on the
        // handler thread; the orientation sync below runs at once on the caller's thread.
        lastStatus = 0;
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessage(message);
        // 同步状态
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            this.controller.setOrientation(activity.getRequestedOrientation());
        }
    }

    @Override
    public boolean onMenuClicked(View view) {
        if(controllerListener != null){
            if(controllerListener.onMenuClicked(view) ){
                return false;
            }
        }
        if(menu != null){
            menu.setMenuVisibility(true);
        }
        return true;
    }

    @Override
    public boolean onProgressChanged(View view, int action, float progress) {
        // The instanceof check avoids calling back into this adapter when it is registered as its
        // own listener. The listener's result is ignored, and the adapter handles the seek either
        // way.
        if (controllerListener != null && !(controllerListener instanceof PlayerAdapter)) {
            LogUtil.log(TAG, "onViewProgressChanged----"+ controllerListener.toString());
            controllerListener.onProgressChanged(view, action, progress);
        }
        // Maps the fraction to a position: duration 120000 and progress 0.5 give 60000.
        int sec = (int) (player.getDuration() * progress);
        DLog.e(TAG, "onViewProgressChanged progress=" + progress);
        DLog.e(TAG, "onViewProgressChanged sec=" + sec);
        // Seeks only when the finger lifts; other actions just forward the progress. Danmu is
        // paused after the seek.
        if (action == MotionEvent.ACTION_UP) {
            player.seekTo(sec);
            if (danmuView != null) {
                danmuView.pause();
            }
        }
        return true;
    }

    @Override
    public boolean onCastClicked(View view) {
        return castVideo(view.getContext(), view, false);
    }

    @Override
    public void onPlayPositionChanged(int playPosition) {
        if(controllerListener != null){
            controllerListener.onPlayPositionChanged(playPosition);
        }
    }

    @Override
    public int getCurrentPlayDuration() {
        return (int) player.getDuration();
    }

    @Override
    public int getCurrentPlayPosition() {
        return (int) player.getCurrentPosition();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        DLog.e(TAG, "onPrepared");
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Unlike onPrepared and onSeekComplete, completion posts nothing when no controller is
        // set.
        if (controller == null) {
            return;
        }
        DLog.e(TAG, "onCompletion");
        handler.sendEmptyMessage(2);
    }

    @Override
    public boolean onPlayClicked(View view) {
        if(controllerListener != null){
            if(controllerListener.onPlayClicked(view)){
                return false;
            }
        }
        player.safeResume();
        if (danmuView != null) {
            danmuView.resume();
        }
        return true;
    }

    @Override
    public CoreVideoPlayer getPlayer() {
        return player;
    }

    @Override
    public boolean onSeekBarTouched(View view, boolean down) {
        if(controllerListener != null){
            // Inverts the listener's answer, because true from the listener means it handled the
            // touch. The adapter itself does nothing on a touch.
            return !controllerListener.onSeekBarTouched(view, down);
        }
        return true;
    }

    @Override
    public boolean onBackClicked(View view) {
        if(controllerListener != null){
            if(controllerListener.onBackClicked(view)){
                return false;
            }
        }
        // With no Activity, back cannot be handled and false is returned.
        Activity activity = (context instanceof Activity) ? (Activity) context : helper.getActivity();
        if (activity == null) {
            return false;
        }
        // In either full-screen type, back drops to half-screen portrait instead of leaving.
        // Orientation 1 is set on the controller and read back for the Activity and the player.
        if (helper.getScreenType() == ScreenType.FULL_SCREEN_LANDSCAPE || helper.getScreenType() == ScreenType.FULL_SCREEN_PORTRAIT) {
            // 全屏时切回竖屏
            controller.setOrientation(1);
            activity.setRequestedOrientation(controller.getOrientation());
            player.setOrientation(controller.getOrientation());
            // 回到竖屏模式
            helper.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
            player.setPlayerScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
        } else {
            // A null view, as in a direct call, never triggers onBackPressed.
            if (view != null) {
                activity.onBackPressed();
            }
        }
        return true;
    }

    @Override
    public boolean onPlayOrPauseClicked(View view) {
        if(controllerListener != null){
            if(controllerListener.onPlayOrPauseClicked(view)){
                return false;
            }
        }
        // Status 4 goes to resume(); any other status goes to pause(), which also tells the
        // controller and danmu.
        if (player.getCurrentStatus() == 4) {
            resume();
        } else {
            pause();
        }
        return true;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returns false in every case; without a controller no message is sent.
        if (controller == null) {
            return false;
        }
        DLog.e(TAG, "onError what=" + what);
        // arg1 -1 with obj true tells onWorkMessage to force the error branch.
        Message message = new Message();
        message.what = 2;
        message.arg1 = -1;
        message.obj = true;
        handler.sendMessage(message);
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        DLog.e(TAG, "onSeekComplete");
        handler.sendEmptyMessage(2);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (controller == null) {
            return false;
        }
        DLog.e(TAG, "onInf " + what);
        // Only 701, 702 and 703 are handled, as their log labels name them; other codes are
        // ignored, and false is always returned.
        switch (what) {
            case 701: {
                controller.setLoadingVisibility(true);
                DLog.e(TAG, "MEDIA_INFO_BUFFERING_START");
                break;
            }
            case 702: {
                controller.setLoadingVisibility(false);
                DLog.e(TAG, "MEDIA_INFO_BUFFERING_END");
                break;
            }
            case 703: {
                DLog.e(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                controller.setNetworkBandwidth(extra);
                break;
            }
        }
        return false;
    }

    @Override
    public void onProgressUpdated(float progress) {
        if(controllerListener != null){
            controllerListener.onProgressUpdated(progress);
        }
    }

    @Override
    public void onSpeedUp(View view, boolean start) {
        // Holding speed-up sets rate 3; letting go restores the default through resetPlaybackRate.
        if (start) {
            player.setPlaybackRate(3f);
            controller.setSpeedUpAnimVisibility(true);
        } else {
            player.resetPlaybackRate();
            controller.setSpeedUpAnimVisibility(false);
        }
    }


    @Override
    public void onMenuItemChanged(View view, int tag, Object value) {
        // value must be boxed as the exact type each tag casts to: Integer for 0, 1 and 4, Float
        // for 3, otherwise a ClassCastException follows. Tag 2 and unknown tags are ignored.
        if (tag == 0) {
            int aspectIndex = (int) value;
            player.toggleAspectRatio(aspectIndex);
        }

        if (tag == 1) {
            int playerIndex = (int) value;
            player.togglePlayer(playerIndex);
        }
        if (tag == 3) {
            float rate = (float) value;
            player.setSpeed(rate);
        }

        if (tag == 4) {
            int rate = (int) value;
            player.toggleMirrorMode(rate);
        }
    }

    /**
     * 比例缩放
     */
    @Override
    public boolean onScaleClicked(View view) {
        log("onViewScaleClicked");
        if (controllerListener != null) {
            if (controllerListener.onScaleClicked(view)) {
                return false;
            }
        }
        // Non-float switch: a vertical video goes to full portrait, while a horizontal one
        // switches between full landscape and half portrait.
        switchScreen(false, false);
        return true;
    }

    /**
     * 浮窗播放
     */
    @Override
    public boolean onFloatClicked(View view) {
        if (controllerListener != null) {
            if (controllerListener.onFloatClicked(view)) {
                return false;
            }
        }
        // A float handler is required; set it with setFloatPlayerHandler before any float click.
        if (floatPlayerHandler == null) {
            throw new RuntimeException("Not found float player handler ,Please implements FloatPlayerHandler");
        }
        // switchScreen runs first, so lastScreenType is saved before the float player is attached.
        switchScreen(false, true);
        floatPlayerHandler.attachPlayer(helper.getFloatPlayer());
        return true;
    }

    public void recordPlayTime() {
        // playTicks advances whatever the status, so a fifth tick that falls outside status 3 adds
        // nothing.
        playTicks++;
        if (playTicks % 5 == 0 && player.getCurrentStatus() == 3) {
            // If the stored mark is from today, 5 is added; otherwise the total restarts at 0.
            // Either way the mark moves to now. With the constructor's 1-second tick, five ticks
            // span about 5 seconds.
            if (DateUtils.isToday(DefaultSPTools.getInstance().getLong(playTimeMarkKey, 0))) {
                long todayTime = DefaultSPTools.getInstance().getLong(todayPlayTimeKey, 0);
                todayTime = todayTime + 5;
                DefaultSPTools.getInstance().putLong(todayPlayTimeKey, todayTime);
                DefaultSPTools.getInstance().putLong(playTimeMarkKey, System.currentTimeMillis());
            } else {
                DefaultSPTools.getInstance().putLong(todayPlayTimeKey, 0);
                DefaultSPTools.getInstance().putLong(playTimeMarkKey, System.currentTimeMillis());
            }
        }
    }

    private final static String TAG = "PlayerAdapter";  // 播放器适配类
}
