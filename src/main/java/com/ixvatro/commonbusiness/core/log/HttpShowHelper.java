/*
 * Puts a draggable 100-pixel button in a system overlay window above all apps; tapping it opens
 * HttpShowDialog on the current top activity. attatch builds and adds the overlay once, guarded by
 * isAttach. detatch removes it and clears the flag so a later attatch can add it again. Dragging
 * moves the window by rewriting the shared params and calling updateViewLayout.
 */
package com.ixvatro.commonbusiness.core.log;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixvatro.arms.integration.AppManager;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.commonbusiness.R;

public class HttpShowHelper {

    private volatile boolean isAttach;

    WindowManager windowManager;
    WindowManager.LayoutParams params;
    ImageButton imageButton1;

    RelativeLayout toucherLayout;
    /**
     * Stays -1 if the system dimension is not found, and the drag math then subtracts -1.
     */
    int statusBarHeight = -1;
    public void attatch(final Application application) {
        if (isAttach) return;
        isAttach = true;
        params = new WindowManager.LayoutParams();
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
//设置type。系统提示型窗口，一般都在应用程序窗口之上.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            // From Android O, the overlay type is required for app overlays; older releases use
            // the system alert type, and both need the draw-over-other-apps permission.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        params.gravity = Gravity.LEFT | Gravity.TOP;

        params.x = 0;
        params.y = 120;

        params.width = 100;
        params.height = 100;

        LayoutInflater inflater = LayoutInflater.from(application);
        toucherLayout = (RelativeLayout) inflater.inflate(R.layout.toucherlayout, null);

        windowManager.addView(toucherLayout, params);
        toucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //获取状态栏的高度
        int resourceId = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = application.getResources().getDimensionPixelSize(resourceId);
        }

        imageButton1 = (ImageButton) toucherLayout.findViewById(R.id.imageButton1);

        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager appManager = ArmsUtils.obtainAppComponentFromContext(application).appManager();
                // Nothing is shown when there is no top activity, because the dialog is built on
                // an activity context.
                if (appManager.getTopActivity() != null){
                    HttpShowDialog showDialog = new HttpShowDialog(appManager.getTopActivity());
                    showDialog.show();
                }


            }
        });
        imageButton1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Centers the 100-pixel window on the finger: a touch at raw (300, 500) with a
                // 60-pixel status bar gives x 250 and y 390.
                params.x = (int) event.getRawX() - 50;
                //减去状态栏的高度
                params.y = (int) event.getRawY() - 50 - statusBarHeight;
                //刷新
                windowManager.updateViewLayout(toucherLayout,params);
                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        });
    }



    public void detatch(){
        // Does nothing when nothing is attached; windowManager is always set whenever
        // toucherLayout is, because attatch assigns both.
        if (toucherLayout != null) {
            isAttach = false;
            windowManager.removeView(toucherLayout);
            toucherLayout = null;
        }
    }


}
