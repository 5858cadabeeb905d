// Stand-in for ShareSDK (cn.sharesdk.framework): the account a platform stored after sign-in;
// no sign-in completes here, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
