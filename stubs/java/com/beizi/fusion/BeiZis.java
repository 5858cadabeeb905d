// Stand-in for Beizi ads (com.beizi.fusion): SDK set-up; keeps the app id and the consent answers.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static String appId;
    private static BeiZiCustomController controller;

    public static void init(Context context, String id, BeiZiCustomController customController) {
        appId = id;
        controller = customController;
    }
}
