package com.ixvatro.commonbusiness.bean;

/**
 * 栏目所在地的天气接口结果（页面只关心是否返回）.
 */
public class WeatherResult extends BaseResult {
}
