/*
 * Response body for getPackage; data is the list of RechargePackage entries and stays null unless
 * the response fills it.
 */
package com.ixvatro.pay.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class RechargePackageResult extends BaseResult {
    private ArrayList<RechargePackage> data;

    public ArrayList<RechargePackage> getData() {
        return data;
    }
}
