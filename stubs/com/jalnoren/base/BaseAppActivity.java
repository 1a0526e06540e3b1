package com.jalnoren.base;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for the host's base activity: an androidx ComponentActivity whose onCreate shows
 * initContentView(), then calls initData, initView, initListener and load.
 */
public abstract class BaseAppActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        initData();
        initView();
        initListener();
        load();
    }

    public abstract View initContentView();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public abstract void load();
}
