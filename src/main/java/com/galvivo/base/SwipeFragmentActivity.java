/*
 * Adds swipe-to-close and keyboard-height tracking on top of the activity base. onCreate applies
 * the translucent theme before the superclass runs, then configures the swipe page from
 * overridable hooks. onPostCreate, finish and onDestroy make the matching BSwipeBackHelper calls.
 * The keyboard helper is created lazily by the first setContentView(View) and unregistered in
 * onDestroy. Subclasses tune behaviour through shouldApplyTheme, isSwipeBackgroundTransparent,
 * isSwipeFilterEnabled and isSwipeBlocked.
 */
package com.galvivo.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.galvivo.utils.SoftKeyboardStateHelper;
import com.galvivo.utils.swip.BSwipeBackHelper;
import com.galvivo.utils.swip.BSwipeBackPage;
import com.galvivo.utils.swip.BSwipeListener;
import com.galvivo.utils.system.SystemProperty;
import com.galvivo.utils.system.ThemeUtils;

public abstract class SwipeFragmentActivity extends BaseActivity implements SoftKeyboardStateHelper.SoftKeyboardStateListener, BSwipeListener{

    /**
     * Null until setContentView(View) runs; created once and then reused.
     */
    private SoftKeyboardStateHelper keyboardStateHelper;


    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Passes every measured keyboard height on to SystemProperty for this activity.
        SystemProperty.setSoftKeyboardWindowHeight(this, keyboardHeight);
    }

    @Override
    public void onSwipeFinished() {
        // Prevents a second finish when the swipe completes after finishing has already started.
        if (isFinishing()) {
            return;
        }
        finish();
        // Passing 0,0 means no exit animation plays after the page has been swiped away.
        overridePendingTransition(0,0);
    }

    @Override
    public void onSwipeReleased() {

    }

    @Override
    public void onSwipeScrolled(float percent, int originState) {

    }

    @Override
    public void onSwipeEdgeTouch(){

    }

    @Override
    public void finish() {
        // Helper teardown runs here and again in onDestroy, so a normal close calls it twice.
        BSwipeBackHelper.onDestroy(this);
        super.finish();

    }


    protected boolean shouldApplyTheme() {
        return true;
    }

    /**
     * 滑动背景是否透明
     */
    protected boolean isSwipeBackgroundTransparent() {
       // The default here is true, which gives a scrim color of 0 in onCreate.
       return true;
    }

    /**
     * 设置滑动是否需要过滤(默认是不过滤)
     *
     * @return true 需要过滤 false 不需要过滤
     */
    public boolean isSwipeFilterEnabled() {
        return false;
    }

    /**
     * 设置需要过滤滑动的区域
     */
    public boolean isSwipeBlocked(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(shouldApplyTheme()){
            // Must come before super.onCreate so the theme is set before the superclass sets up
            // the window.
            ThemeUtils.setTranslucent(this);
        }
        super.onCreate(savedInstanceState);
        BSwipeBackHelper.onCreate(this);
        BSwipeBackPage backPage=    BSwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true);
        if(isSwipeFilterEnabled()){
            // Installed only when the filter is enabled. canSwipe then rejects any event for which
            // isSwipeBlocked returns true, and interception is never requested.
            backPage.setSwipeFilter(new BSwipeBackPage.ISwipe() {
                @Override
                public boolean canSwipe(MotionEvent event) {
                    //true表示 可以滑动
                    return !isSwipeBlocked(event);
                }

                @Override
                public boolean shouldIntercept(MotionEvent event) {
                    return false;
                }


            });
        }
        // The activity registers itself as the listener, which is how onSwipeFinished gets called.
        // The scrim is 0 when the background is transparent, otherwise the fixed color.
        backPage.setScrimColor(isSwipeBackgroundTransparent()?0:0x99000000)
                .setEdgeSizePercent(0.5f)
                .addListener(this)
                .setSwipeRelateEnable(false)
                .setSwipeRelateOffset(300);

    }

    @Override
    protected void onDestroy() {
        BSwipeBackHelper.onDestroy(this);
        // The guard is needed because the helper exists only if setContentView(View) was called.
        if(null!=keyboardStateHelper) {
            keyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        BSwipeBackHelper.onPostCreate(this);

    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        // The null check keeps a single helper and a single listener registration, even if this
        // overload is called more than once.
        if(null==keyboardStateHelper) {
            keyboardStateHelper = new SoftKeyboardStateHelper(this);
            keyboardStateHelper.addSoftKeyboardStateListener(this);
        }
    }
}
