package com.galvovex.sdk;

import android.content.Context;

import java.util.Map;

/**
 * 批量提交时每条事件的参数，与 SetParamsList 对应: appid 和 dev 在批量请求的外层.
 */
public class SetParamsListSend
{

    /**
     * Adds the event time, the bid when present, and for appinit the device description to the
     * caller's map and returns it.
     */
    public Map<String, Object> Listsetmap(Context ctx, String pevttype, String el_t, String bid, Map<String, Object> map)
    {
        String evttype = pevttype.toLowerCase().trim();
        map.put("t", el_t);//事件时间
        if (bid != null && !"".equals(bid))
        {
            map.put("bid", bid);
        }
        if ("appinit".equals(evttype))
        {
            DeviceParam devParam = DeviceParam.newInstance(ctx);
            map.put("type", devParam.devType);
            map.put("devClass", devParam.devClass);
            map.put("net", devParam.net);
            map.put("pro", devParam.pro);
            map.put("h", devParam.height);
            map.put("w", devParam.width);
            map.put("os", devParam.os);
            map.put("osv", devParam.osv);
            map.put("lat", devParam.lat);
            map.put("lon", devParam.lon);
        }
        return map;
    }
}
