// Stand-in for Getui push (com.igexin.sdk): the result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    public GTCmdMessage(String pkgName) {
        super(null, null, pkgName);
    }
}
