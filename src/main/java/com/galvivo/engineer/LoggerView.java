/*
 * Floating log console: a single view that is added to the window manager as an overlay, receives
 * DLog output through the DLogProxyInterface callbacks and shows it in a LoggerMainView. Each log
 * call packs the tag and text into a Message whose what field holds the level, sends it through
 * workHandler, and handleMessage turns it into a DataBean for the list unless paused. The window
 * has two states that share one layoutParams: a full-width expanded panel of expandedHeight that
 * can be resized, and a 48*dp draggable icon whose place is remembered in windowX and windowY.
 * show must run before any drag, resize or minimize, because it creates layoutParams and
 * windowManager.
 */
package com.galvivo.engineer;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.base.R;
import com.galvivo.permissions.FloatPermissionAdapter;
import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.OnClickFilteListener;
import com.galvivo.utils.WorkHandler;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.debug.DLogProxyInterface;
import com.galvivo.utils.utils.ScreenUtils;

public class LoggerView extends BaseLayout implements DLogProxyInterface, WorkHandler.IWorkHandler, View.OnClickListener {

    /**
     * Carries entries from the DLog proxy methods to handleMessage.
     */
    private WorkHandler workHandler;
    /**
     * Single shared console, created lazily with the application context.
     */
    private static LoggerView instance;
    /**
     * Returns null whenever showLogger is off, so callers must check the result; once created,
     * the same instance is returned on later calls, even after it has been dismissed.
     */
    public static LoggerView getInstance() {
        if (!EngineerConfig.getInstance().showLogger) {
            return null;
        }
        if (instance == null) {
            instance = new LoggerView(GlobalApp.getContext());
        }
        return instance;
    }
    public LoggerView(Context context) {
        super(context);
    }
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private GestureDetector gestureDetector;
    private boolean isDragging = false;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Height of the expanded panel: starts at 280*dp, changes when the panel is resized, and is
     * reused when a tap on the icon expands the window again.
     */
    private int expandedHeight;
    /**
     * Last position of the minimized icon; dragging updates it and minimize moves the window back
     * to it.
     */
    private int windowX;
    private int windowY;
    private ViewHolder holder;

    /**
     * Wires up the holder, handler, starting icon position and listeners; layoutParams and
     * windowManager stay null until show runs, so the touch handlers need show to have been called
     * first.
     */
    @Override
    protected void initViews(View view) {
        holder = new ViewHolder(view);
        workHandler = new WorkHandler(this);
        // Starts the icon near the screen centre: half the screen size minus 36*dp on each axis,
        // e.g. on a 1080-wide screen x is 540 minus 36*dp.
        windowX = ScreenUtils.getScreenWidth() / 2 - 36*dp;
        windowY = ScreenUtils.getScreenHeight() / 2 - 36*dp;
        expandedHeight = 280*dp;
        initLevelFilters();
        // 初始化主视图
        holder.mainView.setLoggerView(this);
        holder.levelLabel.setOnClickListener(this);
        holder.closeButton.setOnClickListener(this);
        holder.pauseButton.setOnClickListener(this);
        holder.toggleIcon.setOnClickListener(this);
        holder.clearButton.setOnClickListener(this);
        holder.pauseButton.setSelected(false);
        holder.itemMenuContainer.setOnClickListener(this);
        // Touches on the icon both move the window and go to the gesture detector, which turns a
        // tap into expansion.
        holder.dragIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDragTouch(event);
            }
        });
        // Dragging this handle changes the height of the expanded panel.
        holder.resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onResizeTouch(event);
            }
        });
        holder.filterText.setOnClickListener(this);
        // 尺寸切换
        gestureDetector =  new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            // A tap on the icon restores the expanded layout: x 0, y at screen height, full screen
            // width and the remembered expandedHeight, then shows the panel in place of the icon.
            // Of these callbacks only this one acts; the rest return false.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 点击图标时展开悬浮窗
                layoutParams.x = 0;
                layoutParams.y = ScreenUtils.getScreenHeight();
                layoutParams.height = expandedHeight;
                layoutParams.width = ScreenUtils.getScreenWidth();
                windowManager.updateViewLayout(LoggerView.this, layoutParams);
                holder.expandedPanel.setVisibility(VISIBLE);
                holder.dragIcon.setVisibility(GONE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.n;
    }

    /**
     * Registers this view as a DLog proxy so log calls start arriving; dismiss removes it again.
     */
    private void registerLogProxy() {
        DLog.addProxy(this);
    }

    /**
     * Builds one entry of the per-item popup menu with a fixed text size, padding and colour.
     */
    private TextView createMenuItem(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setPadding(4*dp, 4*dp, 4*dp, 4*dp);
        textView.setTextColor(0xFF0498FF);
        return textView;
    }
    /**
     * Fills levelMenu with five entries whose tags 0 to 4 match the Message.what values set by the
     * log methods. Choosing one shows its name in levelLabel, passes the level to mainView and
     * closes the menu. removeAllViews keeps repeated calls from adding duplicate entries.
     */
    private void initLevelFilters() {
        holder.levelMenu.removeAllViews();
        for (int i = 0; i < 5; i++) {
            TextView textView = new TextView(getContext());
            String text = "";
            if (i == 0) {
                text = "Verbose";
            }
            if (i == 1) {
                text = "Debug";
            }
            if (i == 2) {
                text = "Info";
            }
            if (i == 3) {
                text = "Warn";
            }
            if (i == 4) {
                text = "Error";
            }
            textView.setText(text);
            textView.setTag(i);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setPadding(0, 4*dp, 0, 4*dp);
            textView.setTextColor(0xFF0498FF);
            textView.setOnClickListener(new OnClickFilteListener() {
                @Override
                public void onFilterClick(View v) {
                    holder.levelLabel.setText(((TextView)v).getText());
                    holder.mainView.setLevel((Integer) v.getTag());;
                    holder.levelMenu.setVisibility(GONE);
                }
            });
            holder.levelMenu.addView(textView);
        }
    }
    /**
     * Shrinks the window to a 48*dp square at the saved icon position and shows only the drag
     * icon; the selected state of toggleIcon flips on every call.
     */
    private void minimize() {
        layoutParams.x = windowX;
        layoutParams.y = windowY;
        layoutParams.width = 48*dp;
        layoutParams.height = 48*dp;
        windowManager.updateViewLayout(this, layoutParams);
        holder.toggleIcon.setSelected(!holder.toggleIcon.isSelected());
        holder.expandedPanel.setVisibility(GONE);
        holder.dragIcon.setVisibility(VISIBLE);
    }

    /**
     * Shows the filter string in the header and applies the same string to the list.
     */
    public void updateFilterText(String filter) {
        holder.filterText.setText(filter);
        holder.mainView.setFilterText(filter);
    }

    /** --------------------外接代码----------------------*/
    //显示悬浮窗
    public boolean show(Activity activity){
        // Goes ahead when no activity is given or overlay permission is granted; returns false if
        // the view is already attached or permission is missing, and true once it has been added.
        if (activity == null || FloatPermissionAdapter.checkFloatPermission(activity)) {
            if (getParent() != null) {
                return false;
            }
            // Detaches the shared instance, if it is attached, before new window parameters are
            // built.
            dismiss();
            //初始化定位
            windowManager = (WindowManager) GlobalApp.getContext().getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0类型改为TYPE_APPLICATION_OVERLAY
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Not focusable, so keys and text input stay with the app below; not touch modal, so
            // touches outside the window reach other windows.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window always opens expanded, at full width and the current expandedHeight.
            layoutParams.height = expandedHeight;
            layoutParams.y = ScreenUtils.getScreenHeight();
            windowManager.addView(this, layoutParams);
            // Log entries start arriving only after the window has been added.
            registerLogProxy();
            return true;
        }
        return false;
    }
    //移除操作，没有动画
    public static void dismiss(){
        // Does nothing unless the shared instance is attached and show has set its windowManager;
        // dropping the DLog proxy stops new entries from being queued for it.
        if(instance != null && instance.getParent() != null && instance.windowManager != null){
            instance.windowManager.removeViewImmediate(instance);
            DLog.removeProxy(instance);
        }
    }

    //类似于触发弹窗
    public boolean showItemMenu(final LoggerMainView.ItemViewHolder itemHolder){
        // Rebuilds the menu for the touched item on every call with copy, format and collapse
        // entries; each acts on that itemHolder and then hides the menu container. Always returns
        // true.
        holder.itemMenu.removeAllViews();
        TextView textView = createMenuItem("复制该条");
        textView.setOnClickListener(new OnClickFilteListener() {
            @Override
            public void onFilterClick(View v) {
                itemHolder.copyItem();
                holder.itemMenuContainer.setVisibility(GONE);
            }
        });
        holder.itemMenu.addView(textView);
        textView = createMenuItem("格式化");
        textView.setOnClickListener(new OnClickFilteListener() {
            @Override
            public void onFilterClick(View v) {
                itemHolder.formatItem();
                holder.itemMenuContainer.setVisibility(GONE);
            }
        });
        holder.itemMenu.addView(textView);
        textView = createMenuItem("收起该条");
        textView.setOnClickListener(new OnClickFilteListener() {
            @Override
            public void onFilterClick(View v) {
                itemHolder.collapseItem();
                holder.itemMenuContainer.setVisibility(GONE);
            }
        });
        holder.itemMenu.addView(textView);
        holder.itemMenuContainer.setVisibility(VISIBLE);
        return true;
    }

    /** --------------------拖住代码----------------------*/
    public boolean onDragTouch(MotionEvent event) {
        // 处理手势识别
        gestureDetector.onTouchEvent(event);
        // Every event goes to the gesture detector first so that a tap can expand the panel; the
        // switch then moves the window.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //禁止父布局拦截事件
                requestDisallowInterceptTouchEvent(true);
                // 记录按下时的坐标
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算移动的距离
                float deltaX = event.getRawX() - lastTouchX;
                float deltaY = event.getRawY() - lastTouchY;

                // 计算两点之间的距离
                double distance = Math.sqrt(Math.pow(event.getRawX() - lastTouchX, 2) + Math.pow(event.getRawY() - lastTouchY, 2));
                // Movement of more than 4*dp since the previous event marks a drag; e.g. going
                // from (100,100) to (103,104) is a distance of 5.
                if (distance > 4*dp) {
                    // 是拖动行为
                    isDragging = true;
                }
                // 记录当前坐标
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                // 更新悬浮窗位置
                layoutParams.x += deltaX;
                layoutParams.y += deltaY;
                windowX = layoutParams.x;
                windowY = layoutParams.y;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        // Consumes every event so that the later MOVE and UP events keep coming to this listener.
        return true;
    }
    /**
     * Height becomes screen height minus the raw touch Y, with a floor of 200*dp; e.g. a 2000
     * screen touched at 1200 gives 800. The result is kept in expandedHeight for the next
     * expansion.
     */
    public boolean onResizeTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 记录按下时的坐标
                lastTouchY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // 记录当前坐标
                lastTouchY = event.getRawY();
                layoutParams.y = ScreenUtils.getScreenHeight();
                layoutParams.height = (int) (ScreenUtils.getScreenHeight() - lastTouchY);
                layoutParams.width = ScreenUtils.getScreenWidth();
                if(layoutParams.height < 200*dp) layoutParams.height = 200*dp;
                expandedHeight = layoutParams.height;
                windowManager.updateViewLayout(this, layoutParams);
                break;
        }
        return true;
    }

    /** --------------------日志代码----------------------*/
    @Override
    public void logDebug(String tag, String name, String info) {
        // Level 1, Debug in the level menu; name and info are joined with a newline to form the
        // entry text, and the tag travels as the pair's first value.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = new Pair<>(tag, name + "\n" + info);
        workHandler.sendMessage(message);
    }

    @Override
    public void logWarn(String tag, String name, String info) {
        Message message = Message.obtain();
        // Same packing as logDebug, with level 3, which is Warn in the level menu.
        message.what = 3;
        message.obj = new Pair<>(tag, name + "\n" + info);
        workHandler.sendMessage(message);
    }

    @Override
    public void logError(String tag, String name, String info) {
        Message message = Message.obtain();
        // Same packing as logDebug, with level 4, which is Error in the level menu.
        message.what = 4;
        message.obj = new Pair<>(tag, name + "\n" + info);
        workHandler.sendMessage(message);
    }

    @Override
    public void logInfo(String tag, String name, String info) {
        Message message = Message.obtain();
        // Same packing as logDebug, with level 2, which is Info in the level menu.
        message.what = 2;
        message.obj = new Pair<>(tag, name + "\n" + info);
        workHandler.sendMessage(message);
    }

    @Override
    public void logVerbose(String tag, String name, String info) {
        Message message = Message.obtain();
        // Same packing as logDebug, with level 0, which is Verbose in the level menu.
        message.what = 0;
        message.obj = new Pair<>(tag, name + "\n" + info);
        workHandler.sendMessage(message);
    }

    @Override
    public void handleMessage(Message message) {
        // While paused, incoming entries are dropped rather than held, so they never appear after
        // resuming.
        if(holder.pauseButton.isSelected()) return;
        // what carries the level from 0 to 4, and obj carries the tag and text pair built by the
        // log methods.
        LoggerMainView.DataBean dataBean = new LoggerMainView.DataBean();
        dataBean.level = message.what;
        dataBean.tag = (String) ((Pair)message.obj).first;
        dataBean.content = (String) ((Pair)message.obj).second;
        holder.mainView.addData(dataBean);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the header controls and the menu container wired up in
        // initViews.
        if (v.getId() == R.id.z) {
            // 收起菜单
            holder.itemMenuContainer.setVisibility(GONE);
        }else if (v.getId() == R.id.t) {
            // 缩下悬浮窗
            minimize();
        }else if (v.getId() == R.id.r) {
            // 关闭日志并保存配置
            dismiss();
            // Closing also turns showLogger off and saves it, so getInstance returns null from
            // then on until the setting is turned on again.
            EngineerConfig engineerConfig = EngineerConfig.getInstance();
            engineerConfig.showLogger = false;
            engineerConfig.save();
        }else if (v.getId() == R.id.q) {
            // 清理日志
            holder.mainView.clearData();
        }else if (v.getId() == R.id.u) {
            // 暂停
            holder.pauseButton.setSelected(!holder.pauseButton.isSelected());
        }else if (v.getId() == R.id.t0) {
            // 显示日志级别筛选
            if(holder.levelMenu.getVisibility() == VISIBLE){
                holder.levelMenu.setVisibility(GONE);
            }else{
                holder.levelMenu.setVisibility(VISIBLE);
            }
        }else if (v.getId() == R.id.p0) {
            // 显示筛选
            DialogLoggerInput.show(getContext(),holder.mainView.filterText);
        }
    }

    public LoggerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoggerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds the header controls, the list, both menus and the two panels once in the inflated
     * layout.
     */
    static class ViewHolder{
        ImageView toggleIcon;
        TextView levelLabel;
        ImageView closeButton;
        RelativeLayout resizeHandle;
        LoggerMainView mainView;
        ImageView pauseButton;
        ImageView clearButton;
        LinearLayout levelMenu;
        LinearLayout itemMenu;
        RelativeLayout itemMenuContainer;
        RelativeLayout expandedPanel;
        ImageView dragIcon;
        TextView filterText;

        ViewHolder( View view){
            toggleIcon = view.findViewById(R.id.t);
            levelLabel = view.findViewById(R.id.t0);
            closeButton = view.findViewById(R.id.r);
            resizeHandle = view.findViewById(R.id.H);
            mainView = view.findViewById(R.id.I);
            pauseButton = view.findViewById(R.id.u);
            clearButton = view.findViewById(R.id.q);
            levelMenu = view.findViewById(R.id.F);
            itemMenu = view.findViewById(R.id.A);
            itemMenuContainer = view.findViewById(R.id.z);
            expandedPanel = view.findViewById(R.id.y);
            dragIcon = view.findViewById(R.id.s);
            filterText = view.findViewById(R.id.p0);
        }
    }

}
