package com.ixvatro.commonbusiness.bean;

import java.util.List;

/**
 * 多个文件上传的结果.
 */
public class UploadFilesResult extends BaseResult {
    private List<UploadFileData> data;

    public List<UploadFileData> getData() {
        return data;
    }
}
