/*
 * Base screen: sets its content from getLayoutId() and then runs the init hook initViews.
 */
package com.galvivo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so its root layout params are ignored;
        // setContentView then fills the window.
        View content = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(content);
        // initViews runs only after the content is set, so subclasses can look up views there.
        initViews(savedInstanceState);
    }

    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor needs API 21 or higher.
        getWindow().setStatusBarColor(color);
    }
}
