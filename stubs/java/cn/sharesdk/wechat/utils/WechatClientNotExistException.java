// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): the error for a missing WeChat client.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client does not exist");
    }
}
