package com.ixvatro.music.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一条音频: 文章 id、标题、地址, 点开时的跳转 action, 统计用的附加参数; audioType 为 true 是直播音频.
 */
public class Music implements Serializable {
    private String id;
    private String title;
    private String path;
    private String intentAction;
    private HashMap<String, String> params;
    private boolean audioType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public void setIntentAction(String intentAction) {
        this.intentAction = intentAction;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public boolean getAudioType() {
        return audioType;
    }

    public void setAudioType(boolean audioType) {
        this.audioType = audioType;
    }
}
