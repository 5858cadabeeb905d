package com.ixvatro.live.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间/聊天室的一页; status.time 是下次轮询的 preTime, status.status 为 "2" 时直播还在进行.
 */
public class LiveRoomResult extends BaseResult {
    private List<LiveRoomData> data;
    private Status status;

    public List<LiveRoomData> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public static class Status implements Serializable {
        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
