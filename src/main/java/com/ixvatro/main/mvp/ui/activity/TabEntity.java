package com.ixvatro.main.mvp.ui.activity;

import com.ixvatro.commonview.widget.tablayout.listener.CustomTabEntity;

/**
 * 底部导航的一个tab：标题、本地图标，以及后台下发的图标和文字颜色（为空时用本地的）
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;
    private String selectedUrl;
    private String unSelectedUrl;
    private String checkColor;
    private String uncheckColor;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon, String selectedUrl,
                     String unSelectedUrl, String checkColor, String uncheckColor) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedUrl = selectedUrl;
        this.unSelectedUrl = unSelectedUrl;
        this.checkColor = checkColor;
        this.uncheckColor = uncheckColor;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    @Override
    public String getTabSelectedUrl() {
        return selectedUrl;
    }

    @Override
    public String getTabUnselectedUrl() {
        return unSelectedUrl;
    }

    @Override
    public String getCheckColor() {
        return checkColor;
    }

    @Override
    public String getUncheckColor() {
        return uncheckColor;
    }
}
