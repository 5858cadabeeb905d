/*
 * Obtains a single high-accuracy location fix through the AMap location client, writes its address
 * fields and coordinates into string preferences via PreferenceNoClearUtils, and hands the same
 * values to an optional LoadMsgAction callback. getLocate builds or reuses the shared static
 * client, installs a listener and starts it. The listener saves the values, notifies the callback,
 * then calls stopListener, which destroys the client and nulls the field so the next getLocate
 * creates a fresh one. A failed or null result stores and passes empty strings and zero
 * coordinates instead. The other static getters and setters each read or write one preference key,
 * including a user-selected city kept apart from the located one.
 */
package com.ixvatro.commonsdk.utils;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;

/**
 * Describe:定位
 */
public class LocateUtils {

    /**
     * Preference keys. saveInfo writes the located values under STREET_NUM, STREET, ADCODE,
     * CITYCODE, DISTRICT, CITY, PROVINCE, LATITUDE and LONTITUDE. The SELECTED_* keys are written
     * only by their own setters, so a new fix never changes the user's selected city.
     */
    public static final String STREET_NUM       = "streetnum";
    public static final String STREET           = "street";
    public static final String ADCODE           = "adcode";
    public static final String CITYCODE         = "citycode";
    public static final String DISTRICT         = "district";
    public static final String SELECTED_CITY_CODE = "sx_selected_city_code";
    public static final String SELECTED_CITY_NAME = "sx_selected_city_name";
    public static final String SELECTED_CITY_ID = "sx_selected_city_ID";
    /**
     * These fallbacks are mutable statics, so reassigning them changes what getSelectedCityID and
     * getSelectedCityName return for a user who has stored nothing.
     */
    public static String DEFALUT_ID = "43";
    public static String DEFAULT_CITY_NAME = "哈尔滨";
    public static final String CITY             = "city";
    public static final String ISFIRSTINSTALL   = "isfirstinstall";
    public static final String PROVINCE         = "province";
    public static final String LATITUDE         = "latitude";
    public static final String LONTITUDE        = "lontitude";

    public static final String IS_SCROLL_MORE   = "scroll_more";


    /**
     * Receives the result of getLocate. On success it gets the fix's address fields and
     * coordinates; on failure or a null location it gets seven empty strings and 0, 0.
     */
    public interface LoadMsgAction {
        void loadLBSView(String provinceName, String city,String district,String  street,String streetnum,String citycode,String adcode, double latitude, double longitude);
    }

    /**
     * getLocate creates this client lazily, and stopListener destroys it and sets it back to null,
     * so each getLocate after a stop builds a new client.
     */
    public static AMapLocationClient aMapLocationClient = null;

    /**
     * 定位
     *
     * @param mContext  mContext
     * @param loadBlock loadBlock
     */
    public static void getLocate(Application mContext, final LoadMsgAction loadBlock) {
        // Reuses a client that is still alive from an earlier call that has not yet delivered its
        // result.
        if (null == aMapLocationClient) {
            aMapLocationClient = new AMapLocationClient(mContext);
        }
        // 初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置返回地址信息 市
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔
        mLocationOption.setInterval(4000);
        // 设置定位回调
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged( AMapLocation amapLocation) {
                // A null location is treated like a failed one: empty fields and zero coordinates
                // are saved and passed on.
                if (amapLocation!= null) {
                    MLog.i("onLocationChanged amapLocation.getErrorCode()="+amapLocation.getErrorCode());
                    // Error code 0 means success. Any other code goes to the failure branch, which
                    // stores empty values, so a failed fix overwrites a location saved earlier.
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。

                        MLog.i(amapLocation.getProvince());
                        MLog.i(amapLocation.getCity());
                        MLog.i(amapLocation.getDistrict());
                        MLog.i(amapLocation.getCityCode());
                        MLog.i(amapLocation.getAdCode());
                        saveInfo(amapLocation.getProvince(), amapLocation.getCity(),
                                amapLocation.getDistrict(),amapLocation.getStreet(),
                                amapLocation.getStreetNum(),amapLocation.getCityCode(),
                                amapLocation.getAdCode(),amapLocation.getLatitude(),
                                amapLocation.getLongitude());
                        if (loadBlock != null) {
                            loadBlock.loadLBSView(amapLocation.getProvince(), amapLocation.getCity(),
                                    amapLocation.getDistrict(),amapLocation.getStreet(),
                                    amapLocation.getStreetNum(),amapLocation.getCityCode(),
                                    amapLocation.getAdCode(),amapLocation.getLatitude(),
                                    amapLocation.getLongitude());

                        }
                    } else {
                        //定位失败
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        MLog.i("AmapError" + "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                        // saveInfo turns these zero coordinates into the string "0.0" for both
                        // latitude and longitude.
                        saveInfo("", "", "","","","","",0,0);
                        if (loadBlock != null) {
                            loadBlock.loadLBSView("", "", "","","","","",0,0);

                        }
                    }
                } else {
                    saveInfo("", "", "","","","","",0,0);

                    if (loadBlock != null) {
                        loadBlock.loadLBSView("", "", "","","","","",0,0);
                    }
                }

                // Runs after success, failure and null alike, so each getLocate delivers exactly
                // one result to its listener and then tears the client down.
                stopListener();
            }
        });
        // 给定位客户端对象设置定位参数，并启动定位

        aMapLocationClient.setLocationOption(mLocationOption);
        // Start is skipped when a reused client is already running, so a second getLocate during a
        // pending fix does not start it twice.
        if (null != aMapLocationClient) {//如果没有启动才需要
            if(!aMapLocationClient.isStarted()) {
                aMapLocationClient.startLocation();
            }
        }
    }

    /**
     * 停止定位
     */
    public static void stopListener() {
        // Stops before destroying. The null checks cover calls made before any getLocate or after
        // an earlier stop.
        if (null != aMapLocationClient && aMapLocationClient.isStarted()) {
            aMapLocationClient.stopLocation();
        }
        if (null != aMapLocationClient) {
            aMapLocationClient.onDestroy();
            // Nulling the field makes the next getLocate build a new client instead of touching
            // the destroyed one.
            aMapLocationClient = null;
        }
    }


    /**
     * Makes one preference write per field. The coordinates are narrowed to float before becoming
     * strings, so 0 is stored as "0.0" and a coordinate keeps only about seven significant digits.
     */
    private static void saveInfo(String provinceName, String cityName,String district,String  street,String streetnum,String citycode,String adcode, double latitude, double longitude) {
        LocateUtils.setProvinceName(provinceName);
        LocateUtils.setLatitude((float) latitude + "");
        LocateUtils.setLontitude((float) longitude + "");
        LocateUtils.setDistrict(district);
        LocateUtils.setStreet(street);
        LocateUtils.setStreetNum(streetnum);
        LocateUtils.setCitycode(citycode);
        LocateUtils.saveCity(cityName);
        LocateUtils.setAdcode(adcode);

    }

    /**
     * Returns the latitude string written by saveInfo. It returns "" when the key is unset or when
     * the read throws, and it always uses the application context.
     */
    public static String getLatitude() {
        try {
            return PreferenceNoClearUtils.getStringPreference(LATITUDE, "", BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void setLatitude(String latitude) {

        PreferenceNoClearUtils.saveStringPreference(LATITUDE, latitude, BaseApplication.getContext());

    }

    /**
     * Same contract as getLatitude, except that it reads with the context passed in.
     */
    public static String getLontitude(Context mContext) {

        try {
            return PreferenceNoClearUtils.getStringPreference(LONTITUDE, "", mContext);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void setLontitude(String lontitude) {
        PreferenceNoClearUtils.saveStringPreference(LONTITUDE, lontitude, BaseApplication.getContext());

    }

    /**
     * Province of the last fix. It is "" before any fix or after a failed one, because saveInfo
     * then stores "".
     */
    public static String getProvinceName() {
        return PreferenceNoClearUtils.getStringPreference(PROVINCE, "", BaseApplication.getContext());
    }

    public static void setProvinceName(String provinceName) {
        PreferenceNoClearUtils.saveStringPreference(PROVINCE, provinceName, BaseApplication.getContext());
    }

    public static String getDistrict() {
        return PreferenceNoClearUtils.getStringPreference(DISTRICT, "", BaseApplication.getContext());
    }

    public static void setDistrict(String district) {
        PreferenceNoClearUtils.saveStringPreference(DISTRICT, district, BaseApplication.getContext());
    }

    /**
     * City code of the last located fix, separate from the user-selected code read by
     * getSelectedCitycode.
     */
    public static String getCitycode() {
        return PreferenceNoClearUtils.getStringPreference(CITYCODE, "", BaseApplication.getContext());
    }

    public static void setCitycode(String citycode) {
        PreferenceNoClearUtils.saveStringPreference(CITYCODE, citycode, BaseApplication.getContext());
    }

    //用户手动选择城市的cityCode
    public static String getSelectedCitycode() {
        return PreferenceNoClearUtils.getStringPreference(SELECTED_CITY_CODE, "", BaseApplication.getContext());
    }

    public static void setSelectedCitycode(String selectedCityCode) {
        PreferenceNoClearUtils.saveStringPreference(SELECTED_CITY_CODE, selectedCityCode, BaseApplication.getContext());
    }

    public static String getSelectedCityID() {
        // When nothing is stored, DEFALUT_ID is returned, the same fallback pair as DEFAULT_CITY_NAME.
        return PreferenceNoClearUtils.getStringPreference(SELECTED_CITY_ID, DEFALUT_ID, BaseApplication.getContext());
    }

    public static void setSelectedCityID(String selectedCityID) {
        PreferenceNoClearUtils.saveStringPreference(SELECTED_CITY_ID, selectedCityID, BaseApplication.getContext());
    }

    //用户选择的城市点
    public static String getSelectedCityName() {
        return PreferenceNoClearUtils.getStringPreference(SELECTED_CITY_NAME, DEFAULT_CITY_NAME, BaseApplication.getContext());
    }

    public static void setSelectedCityName(String selectedCityName) {
        PreferenceNoClearUtils.saveStringPreference(SELECTED_CITY_NAME, selectedCityName, BaseApplication.getContext());
    }


    public static String getAdcode() {
        return PreferenceNoClearUtils.getStringPreference(ADCODE, "", BaseApplication.getContext());
    }

    public static void setAdcode(String adcode) {
        PreferenceNoClearUtils.saveStringPreference(ADCODE, adcode, BaseApplication.getContext());
    }

    public static String getStreet() {
        return PreferenceNoClearUtils.getStringPreference(STREET, "", BaseApplication.getContext());
    }

    public static void setStreet(String street) {
        PreferenceNoClearUtils.saveStringPreference(STREET, street, BaseApplication.getContext());
    }

    public static String getStreetNum() {
        return PreferenceNoClearUtils.getStringPreference(STREET_NUM, "", BaseApplication.getContext());
    }

    public static void setStreetNum(String streetNum) {
        PreferenceNoClearUtils.saveStringPreference(STREET_NUM, streetNum, BaseApplication.getContext());
    }


    /**
     * 是否是首次安装
     *
     * @param mContext mContext
     * @return true 首次安装
     */
    public static boolean isFistInstall(Context mContext) {
        // Defaults to true while the key has never been written, so it keeps reporting a first
        // install until setFirstInstall(false, ...) is called.
        return PreferenceNoClearUtils.getBoolPreference(ISFIRSTINSTALL, true, mContext);
    }

    /**
     * 设置是否首次安装
     *
     * @param isFirstInstall isFirstInstall
     */
    public static void setFirstInstall(boolean isFirstInstall, Context mContext) {
        PreferenceNoClearUtils.saveBoolPreference(ISFIRSTINSTALL, isFirstInstall, mContext);

    }

    /**
     * Also called by saveInfo, so a failed fix stores "" as the city.
     */
    public static void saveCity(String cityName) {
        PreferenceNoClearUtils.saveStringPreference(CITY, cityName, BaseApplication.getContext());
    }

    public static String getCity() {

        return PreferenceNoClearUtils.getStringPreference(CITY, "", BaseApplication.getContext());
    }

    /**
     * 保存是否滑动到最底部
     */
    public static void saveScrollMore(boolean isMore) {
        PreferenceNoClearUtils.saveBoolPreference(IS_SCROLL_MORE, isMore, BaseApplication.getContext());
    }

    /**
     * 是否滑动到最底部
     */
    public static boolean isScrollMore() {
        // Defaults to false until saveScrollMore writes the flag.
        return PreferenceNoClearUtils.getBoolPreference(IS_SCROLL_MORE, false, BaseApplication.getContext());
    }

}
