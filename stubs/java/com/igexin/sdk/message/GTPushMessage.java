// Stand-in for Getui push (com.igexin.sdk): what every handed-in message carries.
package com.igexin.sdk.message;

public class GTPushMessage {
    private final String taskId;
    private final String messageId;
    private final String pkgName;

    public GTPushMessage(String taskId, String messageId, String pkgName) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.pkgName = pkgName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
