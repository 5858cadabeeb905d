/*
 * String keys for tab positions and for guide-page and gov red-dot versions; each SP_ key is
 * paired with a version int that is not final and starts at 1.
 */
package com.ixvatro.main.app;

public class AppConstant {


    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";
    public static final String FLY_TAB_POSITION = "FLY_TAB_POSITION";


    public static final String SP_GUIDE_PAGE_VERSION = "guide_page_version";
    public static int GUIDE_PAGE_VERSION = 1;


    //记录政务红点的版本
    public static final String SP_GOV_RED_DOT_VERSION = "gov_red_dot";
    public static int GOV_RED_DOT_VERSION = 1;

}
