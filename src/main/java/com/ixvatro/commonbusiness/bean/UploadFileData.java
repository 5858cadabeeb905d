package com.ixvatro.commonbusiness.bean;

import java.io.Serializable;

/**
 * 上传文件的结果: 文件地址、文件名、类型和媒资ID.
 */
public class UploadFileData implements Serializable {
    private String file_url;
    private String fileName;
    private String fileType;
    private String mediaInfoId;

    public String getFile_url() {
        return file_url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMediaInfoId() {
        return mediaInfoId;
    }
}
