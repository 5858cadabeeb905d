package com.galvovex.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备相关参数: 设备ID、类型、机型、网络、运营商、屏幕宽高、系统及版本、经纬度.
 */
public class DeviceParam
{
    public String devId = "";
    public String devType = "";
    public String devClass = "";
    public String net = "";
    public String pro = "";
    public String height = "";
    public String width = "";
    public String os = "";
    public String osv = "";
    public String lat = "";
    public String lon = "";

    public static DeviceParam newInstance(Context ctx)
    {
        DeviceParam p = new DeviceParam();
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        p.devId = androidId != null ? androidId : "";
        p.devType = "phone";
        p.devClass = Build.MANUFACTURER + " " + Build.MODEL;
        p.net = netType(ctx);
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getNetworkOperatorName() != null)
        {
            p.pro = tm.getNetworkOperatorName();
        }
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        p.height = String.valueOf(dm.heightPixels);
        p.width = String.valueOf(dm.widthPixels);
        p.os = "android";
        p.osv = Build.VERSION.RELEASE;
        try
        {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            Location loc = lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null)
            {
                p.lat = String.valueOf(loc.getLatitude());
                p.lon = String.valueOf(loc.getLongitude());
            }
        }
        catch (SecurityException | IllegalArgumentException e)
        {
            // 没有定位权限时不上报经纬度
        }
        return p;
    }

    private static String netType(Context ctx)
    {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
        {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
