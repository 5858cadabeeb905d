/*
 * Reading-mode settings screen. Two rows choose whether images load, and a switch limits image
 * loading to Wi-Fi. Each choice is stored through SettingsManager and broadcast on EventBus under
 * "tag_image_mode" or "tag_only_wifi". The visibility of mHasimg marks the current mode, and the
 * switch listener reads it to decide whether the switch may change anything.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.SettingsManager;

import java.util.HashMap;

/**
 * 阅读模式
 */
@Route(path = "/mine/read_mode")
public class ReadModeActivity extends BaseToolBarActivity implements View.OnClickListener {


    private RelativeLayout mHasLay;
    private ImageView mHasimg;
    private RelativeLayout mNoLay;
    private ImageView mNoimg;
    private SwitchCompat mWifi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_mode;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        mHasLay = (RelativeLayout) findViewById(R.id.hasLay);
        mHasimg = (ImageView) findViewById(R.id.hasimg);
        mNoLay = (RelativeLayout) findViewById(R.id.noLay);
        mNoimg = (ImageView) findViewById(R.id.noimg);
        mWifi = (SwitchCompat) findViewById(R.id.wifi);

        mHasLay.setOnClickListener(this);
        mNoLay.setOnClickListener(this);

        // Restores the stored mode before the listener is attached, so setting the switch here
        // sends no event or statistic.
        setImageUI(SettingsManager.getImageMode(mContext));

        mWifi.setOnCheckedChangeListener(wifiListener);
        addIgnoreView(mWifi);

    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hasLay) {
            // Stores the mode, then updates the UI; the UI update may re-check the switch and so
            // fire wifiListener.
            SettingsManager.setImageMode(mContext, true);
            setImageUI(true);
            EventBusUtils.sendMessage(true,"tag_image_mode");
        } else if (v.getId() == R.id.noLay) {
            // Turning images off stores false first; setImageUI then unchecks the switch without
            // touching the stored Wi-Fi preference.
            SettingsManager.setImageMode(mContext, false);
            EventBusUtils.sendMessage(false,"tag_image_mode");
            setImageUI(false);
        }
    }

    /**
     * Visibility is set before setChecked because wifiListener reads mHasimg's visibility to
     * decide whether a switch change is stored.
     */
    public void setImageUI(boolean isImage) {
        if (isImage) {
            mHasimg.setVisibility(View.VISIBLE);
            mNoimg.setVisibility(View.INVISIBLE);
            // The switch shows the stored Wi-Fi preference. If that changes its state,
            // wifiListener writes the same value back and sends the statistic and event.
            mWifi.setChecked(SettingsManager.getWifiLoadImageEnable(mContext));
            mWifi.setEnabled(true);
        } else {
            mHasimg.setVisibility(View.INVISIBLE);
            mNoimg.setVisibility(View.VISIBLE);
            // The switch is cleared and disabled, but the stored Wi-Fi preference survives because
            // the listener sees image mode as off.
            mWifi.setChecked(false);
            mWifi.setEnabled(false);
        }
    }

    CompoundButton.OnCheckedChangeListener wifiListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Image mode is read from the check mark, not from SettingsManager.
            if (mHasimg.getVisibility() == View.VISIBLE) {
                SettingsManager.setOnlyWifiLoadImageEnable(mContext, isChecked);
                HashMap<String, String> openKeywords = new HashMap<>();
                // The statistic carries "1" for on and "0" for off.
                openKeywords.put("load_img", isChecked ? "1" : "0");
                StatisticsUtil.onEvent(ReadModeActivity.this, "set_only_wifi", openKeywords);
                EventBusUtils.sendMessage(isChecked, "tag_only_wifi");
            } else {
                // With images off, a checked switch is forced back off; the nested call arrives
                // with false and does nothing.
                if (isChecked) {
                    mWifi.setChecked(false);
                }
            }
        }
    };
}
