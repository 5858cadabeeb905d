package com.ixvatro.usercenter.bean;

import org.litepal.crud.DataSupport;

/**
 * One subscribed org, as stored locally.
 */
public class GovDb extends DataSupport {
    private String govId;

    public GovDb() {
    }

    public GovDb(String govId) {
        this.govId = govId;
    }

    public String getGovId() {
        return govId;
    }
}
