/*
 * Appends the common request parameters for an event to a caller-supplied list, and the device
 * description as well for app-initialization events only.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.List;

public class SetParamsList
{

    /**
     * Mutates and returns the same list. The type is lower-cased and trimmed before the
     * comparison, so " AppInit " counts as appinit, and a null pevttype throws
     * NullPointerException. Every event gets appid, dev and t, and an appinit adds ten device
     * pairs, thirteen in total.
     */
    public List<NameValuePair> paramListset(Context ctx,String pevttype,String el_t,List<NameValuePair> paramList)
    {
        String evttype = pevttype.toLowerCase().trim();
        String etime = el_t;
        //devParam获取设备相关参数
        DeviceParam devParam = DeviceParam.newInstance(ctx);
        paramList.add(new BasicNameValuePair("appid", DataAnalySdkInit.appid));//固定属性为应用ID
        paramList.add(new BasicNameValuePair("dev", devParam.devId));//固定属性为设备ID

        paramList.add(new BasicNameValuePair("t", etime));//固定属性为事件时间
        if("appinit".equals(evttype))
        {
            paramList.add(new BasicNameValuePair("type", devParam.devType));//设备类型
            paramList.add(new BasicNameValuePair("devClass", devParam.devClass));//设备机型
            paramList.add(new BasicNameValuePair("net", devParam.net));// 设备网络
            paramList.add(new BasicNameValuePair("pro", devParam.pro));//设备运营商
            paramList.add(new BasicNameValuePair("h", devParam.height));//设备屏幕宽高
            paramList.add(new BasicNameValuePair("w", devParam.width));
            paramList.add(new BasicNameValuePair("os", devParam.os));//系统平台及版本
            paramList.add(new BasicNameValuePair("osv", devParam.osv));
            paramList.add(new BasicNameValuePair("lat", devParam.lat));//经纬度
            paramList.add(new BasicNameValuePair("lon", devParam.lon));
        }
        return paramList;
    }
}
