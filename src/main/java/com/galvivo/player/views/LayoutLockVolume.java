/*
 * Lock and mute toggle buttons over the player. Each button flips its flag, updates its switch
 * icon and reports the new state to OnViewClickListener. While locked, the whole layout becomes
 * clickable, and a tap on it shows the lock button for three seconds before hideHandler animates
 * both buttons out. setLockEnable and setMuteEnable set the state from outside without notifying
 * the listener.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.PlayerAnimHelper;
import com.galvivo.player.R;
import com.galvivo.views.widgets.SwitchImageView;

/**
 * 播放器的锁屏与静音按钮布局
 */
public class LayoutLockVolume extends BaseLayout implements View.OnClickListener {

    public SwitchImageView lockButton;
    private SwitchImageView volumeButton;
    private OnViewClickListener viewClickListener;
    private boolean lockEnabled, muteEnabled;
    /**
     * When false, setLockBtnVisibility ignores requests to show the lock button.
     */
    private boolean autoHide = true;

    public LayoutLockVolume(Context context) {
        super(context);
    }

    public LayoutLockVolume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutLockVolume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lock_volume;
    }

    @Override
    protected void initViews(View parentView) {
        lockButton = findViewById(R.id.lock_button);
        volumeButton = findViewById(R.id.volume_button);
        lockEnabled = false;
        muteEnabled = false;
        setLockEnable(false);
        setMuteEnable(muteEnabled);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped and the icon updated before the listener is told, so the
                // listener receives the new state.
                lockEnabled = !lockEnabled;
                applyLockState(lockEnabled);
                if (viewClickListener != null) {
                    viewClickListener.onLockClick(v, lockEnabled);
                }
            }
        });

        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteEnabled = !muteEnabled;
                applyMuteState(muteEnabled);
                if (viewClickListener != null) {
                    viewClickListener.onVolumeClick(v, muteEnabled);
                }
            }
        });
    }

    /**
     * Only while locked does the layout register itself as click listener and become clickable, so
     * taps on empty space reach onClick. This method leaves the lockEnabled field unchanged.
     */
    public void applyLockState(boolean lockEnabled) {
        if (lockButton == null) {
            return;
        }
        if (lockEnabled) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
        setClickable(lockEnabled);
        lockButton.setSwitchStatus(lockEnabled);
    }

    public void applyMuteState(boolean enabled) {
        if (volumeButton == null) {
            return;
        }
        volumeButton.setSwitchStatus(enabled);
    }

    public void setOrientation(int orientation) {

    }

    /**
     * 屏幕点击显示,显示几秒后隐藏
     */
    @Override
    public void onClick(View v) {
        lockButton.setVisibility(VISIBLE);
        // The volume button stays hidden while the lock switch is on.
        if (lockButton != null && lockButton.getSwitchStatus()) {
            volumeButton.setVisibility(GONE);
        } else {
            volumeButton.setVisibility(VISIBLE);
        }
        showButtonsTemporarily();
    }

    /**
     * Any message hides both buttons through their visibility animations.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setLockBtnVisibility(View.GONE);
            setVolumeBtnVisibility(View.GONE);
        }
    };
    //自动隐藏，显示的button在3秒后都会被隐藏
    private void showButtonsTemporarily() {
        if (lockButton == null) {
            return;
        }
        lockButton.setVisibility(VISIBLE);
        // Drops the pending hide, so each tap restarts the full 3000ms delay.
        hideHandler.removeMessages(1);
        hideHandler.sendEmptyMessageDelayed(1, 3000);
    }

    public void setLockBtnVisibility(int visibility) {
        if (!autoHide && visibility == View.VISIBLE) {
            return;
        }
        // Animates only when the visibility actually changes; any value other than VISIBLE
        // animates the button out.
        if (lockButton != null && visibility != lockButton.getVisibility()) {
            PlayerAnimHelper.animateVisibility(lockButton, visibility == View.VISIBLE);
        }
    }

    public void setVolumeBtnVisibility(int visibility) {
        if (volumeButton != null && visibility != volumeButton.getVisibility()) {
            PlayerAnimHelper.animateVisibility(volumeButton, visibility == View.VISIBLE);
        }
    }

    /**
     * 设置button的锁定状态
     */
    public void setLockEnable(boolean lockEnable) {
        // Sets the state without calling OnViewClickListener, unlike a tap on the button.
        lockEnabled = lockEnable;
        applyLockState(lockEnable);
    }

    /**
     * 设置button的静音属性
     */
    public void setMuteEnable(boolean muteEnable) {
        muteEnabled = muteEnable;
        applyMuteState(muteEnable);
    }

    public interface OnViewClickListener {
        void onLockClick(View v, boolean lockEnabled);

        void onVolumeClick(View v, boolean muteEnabled);
    }

    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }
}
