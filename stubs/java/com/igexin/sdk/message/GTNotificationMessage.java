// Stand-in for Getui push (com.igexin.sdk): a notification message (shown or clicked).
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
    public GTNotificationMessage(String taskId, String messageId, String pkgName) {
        super(taskId, messageId, pkgName);
    }
}
