/*
 * Control panel shown while video plays on a cast device, with buttons to toggle casting, play,
 * pick a device and exit, plus a device name, a URL hint and a seek bar. initViews builds the
 * ViewHolder and fetches the ICastProvider; bindPlayer must follow, because clicks and the URL
 * check use the bound player. setDlnaProgress stores the duration and subscribes to the seek bar.
 * A drag then moves a time tip, releasing seeks the device, and WorkHandler message 1 hides the
 * tip one second later.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.IHiveVideoPlayer;
import com.galvivo.player.R;
import com.galvivo.plugin.ComponentManager;
import com.galvivo.plugin.provider.ICastCallback;
import com.galvivo.plugin.provider.ICastProvider;
import com.galvivo.utils.BaseConst;
import com.galvivo.utils.WorkHandler;
import com.galvivo.utils.utils.StringUtils;

/**
 * 投播的UI界面
 */
public class DLNAControllerView extends BaseLayout implements
        View.OnClickListener, DLNAProgress.OnProgressChanged, WorkHandler.IWorkHandler {
    private final int initialState = 1;
    /**
     * Stays 0 until setDlnaProgress; while it is 0, onProgressChanged ignores drags.
     */
    private long durationMs = 0;
    private ViewHolder viewHolder;
    private ICastProvider castProvider;//播放逻辑处理
    private WorkHandler workHandler;//延时隐藏进度提示框
    private IHiveVideoPlayer player;

    public DLNAControllerView(Context context) {
        super(context);
    }

    public DLNAControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DLNAControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only when the player has a non-empty video path that contains BaseConst.getBaseUrl();
     * updateUrlVisibility uses it to show the URL text.
     */
    private boolean hasCastUrl() {
        if (player != null && player.getPlayerAdapter() != null
                && !TextUtils.isEmpty(player.getPlayerAdapter().videoPath)) {
            return player.getPlayerAdapter().videoPath.contains(BaseConst.getBaseUrl());
        } else {
            return false;
        }
    }

    @Override
    protected void initViews(View parentView) {
        viewHolder = new ViewHolder(parentView);
        viewHolder.castButton.setOnClickListener(this);
        viewHolder.exitButton.setOnClickListener(this);
        viewHolder.deviceSelectButton.setOnClickListener(this);
        viewHolder.playButton.setOnClickListener(this);
        castProvider = ComponentManager.getInstance().getProvider(ICastProvider.class);
        // The cast button starts selected, so the first tap deselects it and changeDLNAStatus
        // stops casting.
        viewHolder.castButton.setSelected(true);
        // Messages sent through workHandler arrive in handleMessage below.
        workHandler = new WorkHandler(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlna_controller_view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 is queued one second after a drag ends and hides the time tip.
        if (msg.what == 1) {
            if (viewHolder.tipLayout != null) {
                viewHolder.tipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定播放器并显示当前投屏设备名称
     */
    public void bindPlayer(IHiveVideoPlayer player) {
        this.player = player;
        viewHolder.deviceNameText.setText(castProvider.getDeviceInfo());
    }

    public void refreshDeviceName(boolean isCasting) {
        viewHolder.deviceNameText.setText(castProvider.getDeviceInfo());
    }

    public void updateUrlVisibility() {
        viewHolder.urlText.setVisibility(hasCastUrl() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 切换投屏按钮的选中状态，再据此搜索设备或停止投屏
     */
    public void changeDLNAStatus() {
        // Toggles the selection state; a selected button searches for devices and a deselected one
        // stops casting.
        viewHolder.castButton.setSelected(!viewHolder.castButton.isSelected());
        boolean isCasting = viewHolder.castButton.isSelected();
        if (isCasting) {
            castProvider.searchDevices(new ICastCallback() {
            });
        } else {
            castProvider.stopCast(new ICastCallback() {
            });

        }
    }


    @Override
    public void onProgressChanged(int action, float progress) {
        if (durationMs > 0) {
            if (viewHolder.tipLayout.getVisibility() == View.GONE) {
                viewHolder.tipLayout.setVisibility(View.VISIBLE);
            }
            // Shows the time at the touched fraction; a duration of 120000 at progress 0.25
            // formats 30000.
            viewHolder.timeText.setText(StringUtils.formatTime((int) (durationMs * progress)));
            // Centers the tip over the touch point: with an 800px bar, progress 0.25 and a 100px
            // tip, translationX is 200 - 50 = 150.
            viewHolder.tipLayout.setTranslationX(
                    viewHolder.progressBar.getMeasuredWidth() * progress -
                            viewHolder.tipLayout.getMeasuredWidth() / 2);
            // Seeks only on release, not on every move, passing durationMs * progress * 1000.
            if (action == MotionEvent.ACTION_UP) {
                castProvider.seekTo((long) (durationMs * progress * 1000), null);
            }
            // Each release or cancel replaces any pending hide with a new one 1000ms later, so
            // repeated drags restart the delay.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                workHandler.removeMessages(1);
                workHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * 切换投播状态，播放，切换投屏设备，退出投屏
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dlna_cast) {
            changeDLNAStatus();
        }
        if (view.getId() == R.id.dlna_play) {
            player.getPlayerAdapter().onPlayClicked(view);
        }

        if (view.getId() == R.id.dlna_device_select) {
            player.getPlayerAdapter().castVideo(getContext(), null, true);

        }
        // Hides the cast panel, resumes local playback and disconnects the device.
        if (view.getId() == R.id.dlna_exit) {
            //退出投屏，恢复本地播放
            player.setDlnaVisibility(false);
            player.resume();
            castProvider.disconnectDevice(null);
        }
    }


    /**
     * 设置投屏视频总时长
     */
    public void setDlnaProgress(long durationMs) {
        // Negative durations are ignored. A duration of 0 is stored, but drags then do nothing
        // because onProgressChanged needs durationMs > 0.
        if (durationMs < 0) {
            return;
        }
        this.durationMs = durationMs;
        viewHolder.progressBar.setOnProgressChanged(this);
    }

    /**
     * Caches each child view looked up once in initViews.
     */
    static class ViewHolder {
        ImageView playButton;
        TextView deviceNameText;
        ImageView castButton;
        ImageView deviceSelectButton;
        ImageView exitButton;
        LinearLayout controlsLayout;
        TextView urlText;
        DLNAProgress progressBar;
        TextView timeText;
        LinearLayout tipLayout;

        ViewHolder(View view) {
            playButton = view.findViewById(R.id.dlna_play);
            deviceNameText = view.findViewById(R.id.dlna_device_name);
            castButton = view.findViewById(R.id.dlna_cast);
            deviceSelectButton = view.findViewById(R.id.dlna_device_select);
            exitButton = view.findViewById(R.id.dlna_exit);
            controlsLayout = view.findViewById(R.id.dlna_controls);
            urlText = view.findViewById(R.id.dlna_url);
            progressBar = view.findViewById(R.id.dlna_progress);
            timeText = view.findViewById(R.id.dlna_time);
            tipLayout = view.findViewById(R.id.dlna_tip);
        }
    }
}
