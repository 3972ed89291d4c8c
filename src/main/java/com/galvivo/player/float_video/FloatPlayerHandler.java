/*
 * Moves a video player view out of its activity layout into a system overlay window, so playback
 * continues in a small window that can be dragged and resized, and later puts it back.
 * attachPlayer detaches the player and saves its parent, layout params and controller type. It
 * then wraps the player in an inflated float layout and adds that to the WindowManager; exitFloat
 * undoes those steps using the saved fields. The float controller forwards touches to onTouchEvent
 * to drag the window, moveTo resizes it while keeping the aspect ratio, and a layout-change
 * listener rescales the player to the video's shape. One shared instance holds all this state, and
 * show clears it after the player is restored.
 */
package com.galvivo.player.float_video;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galvivo.permissions.FloatPermissionAdapter;
import com.galvivo.permissions.PermissionsChecker;
import com.galvivo.player.ActivityEmpty;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.player.FloatPlayEvent;
import com.galvivo.player.R;
import com.galvivo.player.esplayer.IFloatPlayerInterface;
import com.galvivo.player.views.PlayerControllerFloatImpl;
import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.system.UIUtils;
import com.galvivo.utils.utils.IntentUtils;
import com.galvivo.utils.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class FloatPlayerHandler implements PlayerControllerFloatImpl.OnProxyTouchListener,
        View.OnLayoutChangeListener,
        IFloatPlayerHandler {
    /**
     * Weak references: once the player or activity is collected, get() returns null, which the
     * early-return guards test.
     */
    private WeakReference<BaseVideoPlayerView> playerRef;
    private WeakReference<Activity> activityRef;
    private View attachedView;
    private WindowManager windowManager;
    private ViewGroup playerContainer;
    private ViewGroup floatRootView;
    /**
     * Saved by attachPlayer before the player is removed, and used by exitFloat to reinsert it in
     * the same place with the same params.
     */
    private ViewGroup originalParent;
    private int originalControllerType;
    private ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Pixels per dp, set in the constructor; for example, 320 units is the default float width of
     * 320dp.
     */
    private int unitSize = 1;//用于长宽单位自动计算
    /**
     * Shared by addFloatView, moveTo and onTouchEvent; x and y build up the drag offsets, and
     * width and height hold the resized size.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Raw screen position of the previous touch; each ACTION_MOVE takes its delta from here.
     */
    private int lastTouchX;
    private int lastTouchY;

    //针对小窗播放，对播放窗口进行调整，适配不同横竖屏视频
    private void adjustVideoSize() {
        //获取播放器的分辨率信息
        if (playerRef == null || playerRef.get() == null) {
            return;
        }
        int videoHeight = 0;
        int videoWidth = 0;
        if (playerRef != null && playerRef.get().getCorePlayer() != null) {
            videoHeight = playerRef.get().getCorePlayer().getVideoHeight();
            videoWidth = playerRef.get().getCorePlayer().getVideoWidth();
        }
        //根据分辨率信息进行长宽比重算
        if (videoHeight != 0 && videoWidth != 0) {
            boolean isPortrait = videoWidth < videoHeight;
            Log.i("adjustVideoSize", "w:" + videoWidth);
            Log.i("adjustVideoSize", "h:" + videoHeight);
            ViewGroup.LayoutParams params =
                    playerRef.get().getLayoutParams();
            Log.i("adjustVideoSize", "lp.width src:" + params.width);
            Log.i("adjustVideoSize", "lp.height src:" + params.height);
            // Portrait video gets a fixed 540x960 pixel box.
            if (isPortrait) {
                params.height = 960;
                params.width = 540;
            } else {
                // Landscape keeps the current width and derives the height; a 1920x1080 video
                // gives a ratio of 0.5625, so a width of 880 becomes a height of 495.
                float videoRatio = videoHeight / (videoWidth * 1f);
                params.height = (int) (params.width * videoRatio);
            }
            Log.i("adjustVideoSize", "lp.width dest:" + params.width);
            Log.i("adjustVideoSize", "lp.height dest:" + params.height);
            playerRef.get().setLayoutParams(params);
        }

    }


    private void addFloatView(View floatView) {
        if (playerRef == null || playerRef.get() == null) {
            return;
        }
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // Picks the overlay window type by API level: the application overlay type from O,
        // TYPE_TOAST from KitKat through N, and TYPE_PHONE on API 25 and below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else {
                windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        //设置效果为背景透明.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.format = PixelFormat.TRANSLUCENT;
        // WRAP_CONTENT makes the window take the size of the player container until moveTo sets
        // explicit sizes.
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //直接将视频播放器添加到window
        this.attachedView = floatView;
        windowManager.addView(floatView, windowParams);
        // From now on, every layout pass of the core player view calls onLayoutChange, and through
        // it adjustVideoSize.
        playerRef.get().getCorePlayer().getPlayerView().addOnLayoutChangeListener(this);
        playerRef.get().resume();
    }

    private static FloatPlayerHandler instance;

    /**
     * Creates the single instance lazily under the class lock; show() sets it back to null, so the
     * next call builds a fresh handler.
     */
    public static FloatPlayerHandler getInstance() {
        synchronized (FloatPlayerHandler.class) {
            synchronized (FloatPlayerHandler.class) {
                if (instance == null) {
                    instance = new FloatPlayerHandler();
                }
            }
        }
        return instance;
    }

    private FloatPlayerHandler() {
        // Converts 1dp to pixels once, for use in the size calculations.
        unitSize = UIUtils.dp2px(GlobalApp.getContext(), 1);
        windowParams = new WindowManager.LayoutParams();
    }

    /**
     * Brings the app back to the foreground. With REORDER_TASKS it moves to the front every
     * running task whose base activity's component string contains the app package; otherwise it
     * starts ActivityEmpty.
     */
    @Override
    public void dismiss() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        PermissionsChecker checker = new PermissionsChecker(activityRef.get());
        boolean hasPermission = checker.checkPermission(Manifest.permission.REORDER_TASKS);
        if (hasPermission) {
            ActivityManager am = (ActivityManager) GlobalApp.getContext().
                    getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am.
                    getRunningTasks(Integer.MAX_VALUE);
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).baseActivity.toShortString().contains(
                        GlobalApp.getContext().getPackageName())) {
                    am.moveTaskToFront(taskList.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        } else {
            //启动一个空页面回到app
            Intent intent = new Intent(GlobalApp.appContext, ActivityEmpty.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivity(GlobalApp.appContext, intent);
        }
    }

    @Override
    public void attachPlayer(IFloatPlayerInterface player) {
        // The player must be a BaseVideoPlayerView whose context is an Activity, because both
        // casts rely on that.
        playerRef = new WeakReference<>((BaseVideoPlayerView) player);
        this.activityRef = new WeakReference<>((Activity) ((BaseVideoPlayerView) player).getContext());
        this.windowManager = (WindowManager) activityRef.get().getSystemService(Context.WINDOW_SERVICE);
        if (playerRef == null) {
            return;
        }
        // Without overlay permission, the method returns after the references are set, and the
        // player stays in its original layout.
        if (!FloatPermissionAdapter.checkFloatPermission((Activity) playerRef.get().getContext())) {
            return;
        }
        floatRootView = (ViewGroup) LayoutInflater.from(activityRef.get()).inflate(R.layout.float_player_window, null);
        playerContainer = floatRootView.findViewById(R.id.float_player_container);
        originalParent = (ViewGroup) playerRef.get().getParent();
        //移动播放器
        originalLayoutParams = playerRef.get().getLayoutParams();
        originalParent.removeView(playerRef.get());
        // The initial float size is 320dp wide at 16:9; with unitSize 3 that is 960x540 pixels.
        int videoWidth = unitSize * 320;
        int videoHeight = videoWidth * 9 / 16;
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(videoWidth, videoHeight);

        playerContainer.addView(playerRef.get(), params);

        //保存旧的控制器类型
        originalControllerType = playerRef.get().getController().getControllerType();
        //切换为小窗控制器
        playerRef.get().setupController(2);
        //小窗拖动由控制器转发触摸事件处理
        if (playerRef.get().getController() instanceof PlayerControllerFloatImpl) {
            PlayerControllerFloatImpl controller = (PlayerControllerFloatImpl) playerRef.get().getController();
            controller.setOnProxyTouchListener(this);
        }
        addFloatView(floatRootView);
        //把页面恢复成竖屏
        if (activityRef.get().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            //设置成竖屏
            activityRef.get().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //发送小窗口播放的事件通知
        EventBus.getDefault().post(new FloatPlayEvent());
    }

    /**
     * Returns true when there is nothing left to restore or the restore succeeded. Returns false
     * when the float window is missing, the controller is not type 2, or any Throwable is thrown.
     */
    @Override
    public synchronized boolean exitFloat() {
        try {
            if (playerRef == null || playerRef.get() == null) {
                return true;
            }
            // Stops layout-driven resizing before the player goes back into the normal layout.
            playerRef.get().getCorePlayer().getPlayerView().removeOnLayoutChangeListener(this);
            if (windowManager == null || floatRootView == null) {
                return false;
            }
            if (playerRef == null) {
                return false;
            }
            if (playerRef.get().getController().getControllerType() != 2) {
                return false;
            }
            // A view can have only one parent, so it is detached from the float container before
            // being re-added below.
            if (playerRef.get().getParent() != null) {
                ((ViewGroup) playerRef.get().getParent()).removeView(playerRef.get());
            }
            windowManager.removeView(floatRootView);
            // A null floatRootView marks the handler as not floating; onTouchEvent then ignores
            // touches.
            floatRootView = null;
            //还原控制器类型
            playerRef.get().setupController(originalControllerType);
            originalParent.addView(playerRef.get(), originalLayoutParams);
            playerRef.get().resume();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resizes the window while keeping the player's aspect ratio; the larger of moveX and moveY
     * chooses which side drives the change.
     */
    @Override
    public void moveTo(float moveX, float moveY) {
        if (activityRef.get() == null) {
            return;
        }
        float scale = (float) (playerRef.get().getHeight()) / playerRef.get().getWidth();
        if (scale == 0) {
            return;
        }
        int newWidth = 0;
        int newHeight = 0;
        // For example, a 600x337 player (scale about 0.5617) with moveX 60 and moveY 20 becomes
        // 660 wide and 370 high. Widths under 100 units or wider than the screen are rejected.
        if (moveX > moveY) {
            newWidth = (int) (playerRef.get().getWidth() + moveX);
            newHeight = (int) (newWidth * scale);
            if (newWidth < unitSize * 100 || newWidth > ScreenUtils.getScreenWidth()) {
                return;
            }
        } else {
            newHeight = (int) (playerRef.get().getHeight() + moveY);
            newWidth = (int) (newHeight / scale);
            if (newWidth < unitSize * 100 || newWidth > ScreenUtils.getScreenWidth()) {
                return;
            }
        }
        // The window and the player layout params are both updated, so the container and the
        // player keep the same size.
        windowParams.width = newWidth;
        windowParams.height = newHeight;
        windowManager.updateViewLayout(floatRootView, windowParams);
        ViewGroup.LayoutParams params = playerRef.get().getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        playerRef.get().setLayoutParams(params);
    }

    /**
     * Restores the player to its layout, finishes the host activity, and drops the singleton.
     */
    @Override
    public void show() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        exitFloat();

        activityRef.get().finish();
        instance = null;
    }

    /**
     * Returns the player's content view, or null when no player is attached or it has been
     * collected.
     */
    @Nullable
    @Override
    public View getFloatView() {
        if (playerRef != null && playerRef.get() != null) {
            return playerRef.get().getContentView();
        }
        return null;
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        adjustVideoSize();
    }

    /**
     * ACTION_DOWN records the raw position, and each ACTION_MOVE adds the delta to the window
     * offset. A move from (100,200) to (130,190) shifts x by +30 and y by -10. Every action
     * returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (floatRootView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) event.getRawX() - lastTouchX;
                int deltaY = (int) event.getRawY() - lastTouchY;
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                // 更新悬浮窗口位置
                windowParams.x += deltaX;
                windowParams.y += deltaY;
                windowManager.updateViewLayout(floatRootView, windowParams);
                break;
        }
        //可以在控制器中用于拖动悬浮窗口
        return false;
    }
}
