// Stand-in for Getui push (com.igexin.sdk): a pass-through message and its payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String pkgName, byte[] payload) {
        super(taskId, messageId, pkgName);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
