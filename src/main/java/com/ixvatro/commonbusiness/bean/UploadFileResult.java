package com.ixvatro.commonbusiness.bean;

/**
 * 单个文件上传的结果.
 */
public class UploadFileResult extends BaseResult {
    private UploadFileData data;

    public UploadFileData getData() {
        return data;
    }
}
