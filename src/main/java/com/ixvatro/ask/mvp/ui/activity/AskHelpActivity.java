/*
 * Shows a fixed help page under the route "/ask/ask_help". It has no presenter, so the setup,
 * toolbar and data hooks do nothing. Its only behaviour is the OK button, which leaves the screen
 * through back().
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;

@Route(path = "/ask/ask_help")
public class AskHelpActivity extends BaseToolBarActivity {

    @Override
    public int getLayoutId() {

        return R.layout.activity_ask_help;
    }

    /**
     * Nothing is injected, because this activity uses the raw BaseToolBarActivity type and has no
     * presenter to supply.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //布局初始化
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
    
    
}
