/*
 * Shows a clickable entry view that opens EngineerActivity, and shows or hides itself from
 * EngineerConfig.enterVisible, both when built and whenever EngineerObservable reports a config
 * change; it registers as an observer when built and unregisters when detached from the window.
 */
package com.galvivo.engineer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvivo.views.R;

public class EngineerEnterLayout extends RelativeLayout implements View.OnClickListener, EngineerObservable.ConfigObserver {
    private View enterView;
    public EngineerEnterLayout(Context context) {
        super(context);
        initView();
    }

    public EngineerEnterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EngineerEnterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //加载入口布局
        enterView = LayoutInflater.from(getContext()).inflate(R.layout.e, this);
        // Inflating with this as the root attaches the layout and returns this view itself, so a
        // click anywhere on the layout opens the engineer page.
        enterView.setOnClickListener(this);
        setVisibility(EngineerConfig.getInstance().enterVisible ? VISIBLE : GONE);
        LogUtil.log(EngineerConfig.getInstance().enterVisible);
        EngineerObservable.addObserver(this);
    }

    @Override
    public void onConfigChanged(EngineerConfig config) {
        setVisibility(EngineerConfig.getInstance().enterVisible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        //跳转到工程模式首页
        EngineerActivity.start(v.getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解绑
        EngineerObservable.removeObserver(this);
    }
}
