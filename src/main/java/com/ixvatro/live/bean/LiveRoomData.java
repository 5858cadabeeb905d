package com.ixvatro.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间的一条: 主持人/嘉宾的直播内容, 或聊天室的一条留言 (parent 为所回复的留言).
 */
public class LiveRoomData implements Serializable {
    private String id;
    private String content;
    private String date;
    private String image;
    private List<String> imageUrls;
    private MediasBean medias;
    private String userIcon;
    private String userName;
    private String username;
    private String userOpenId;
    private String userType;
    private boolean top;
    private LiveRoomData parent;
    private List<LiveRoomData> replies;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public MediasBean getMedias() {
        return medias;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return username;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isTop() {
        return top;
    }

    public LiveRoomData getParent() {
        return parent;
    }

    public List<LiveRoomData> getReplies() {
        return replies;
    }

    /**
     * 直播内容所带的音频或视频.
     */
    public static class MediasBean implements Serializable {
        private String type;
        private String url;
        private String times;
        private String coverImg;
        private String size;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTimes() {
            return times;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getSize() {
            return size;
        }
    }
}
