/*
 * Holds one comma-separated string in data and splits it into GovDb entries on request.
 */
package com.ixvatro.usercenter.bean;

import android.text.TextUtils;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class GovDbResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }

    public ArrayList<GovDb> getList() {
        // Returns null for null or empty data.
        if (TextUtils.isEmpty(data)){
            return null;
        }
        ArrayList<GovDb> tmp = new ArrayList<>();
        if (data.contains(",")){
            // "3,7" yields two entries. split drops trailing empty parts, so "3," yields one
            // entry, while ",3" also yields an entry for an empty string.
            String[] sss = data.split(",");
            for (String id:sss){
                tmp.add(new GovDb(id));
            }
        }else {
            tmp.add(new GovDb(data));
        }
        return tmp;
    }
}
