package com.ixvatro.mine.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 版本检测结果: data.type "1" 可选升级, "2" 强制升级, 其它为已是最新.
 */
public class VersionResult extends BaseResult {
    private VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }

    public static class VersionData {
        private String type;
        private String description;
        private String download_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
