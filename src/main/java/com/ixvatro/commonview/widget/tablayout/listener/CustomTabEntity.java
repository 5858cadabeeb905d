package com.ixvatro.commonview.widget.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * One tab of a CommonTabLayout: its title, local icons and, optionally, remote icons and colours
 * sent by the server (empty strings mean "use the local ones").
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();

    /**
     * Remote icon of the selected tab; empty or null when none was sent.
     */
    String getTabSelectedUrl();

    String getTabUnselectedUrl();

    /**
     * Title colour of the selected tab as "#RRGGBB"; empty or null for the default.
     */
    String getCheckColor();

    String getUncheckColor();
}
