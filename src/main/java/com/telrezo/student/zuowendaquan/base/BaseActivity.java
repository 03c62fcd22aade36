/*
 * Fixes the onCreate order for every subclass. The intent is read first, so getLayoutId and
 * initView can use what it holds. Then the layout is set, then ButterKnife binds the fields, and
 * only then does initView run on bound views.
 */
package com.telrezo.student.zuowendaquan.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Reads the intent, sets the layout, binds the views with ButterKnife, then lets the subclass
 * set them up.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentBundle(getIntent());
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    protected abstract void getIntentBundle(Intent intent);

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references that ButterKnife bound in onCreate.
        unbinder.unbind();
    }
}
