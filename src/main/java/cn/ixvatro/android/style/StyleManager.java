package cn.ixvatro.android.style;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局灰色（黑白）风格: 开启后，每个新打开的 Activity 以及调用 setStyle 的窗口都以去色方式绘制.
 * 白名单中的包名（前缀匹配）下的 Activity 不处理.
 */
public class StyleManager {
    private static boolean styleDark = false;
    private static final List<String> whiteList = new ArrayList<>();
    private static Application application;

    /**
     * 注册 Activity 生命周期回调，之后创建的 Activity 在开启时自动应用风格；重复调用只注册一次.
     */
    public static void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!isInWhiteList(activity.getClass().getName())) {
                    setStyle(activity.getWindow());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void clearWhiteList() {
        whiteList.clear();
    }

    public static void addWhiteList(String packageName) {
        if (packageName != null && !whiteList.contains(packageName)) {
            whiteList.add(packageName);
        }
    }

    private static boolean isInWhiteList(String className) {
        for (String pkg : whiteList) {
            if (className.startsWith(pkg)) {
                return true;
            }
        }
        return false;
    }

    public static void setStyleDark(boolean dark) {
        styleDark = dark;
    }

    /**
     * 开启灰色风格时，把窗口的整个视图树以饱和度 0 绘制；未开启时不做处理.
     */
    public static void setStyle(Window window) {
        if (!styleDark || window == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        window.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
