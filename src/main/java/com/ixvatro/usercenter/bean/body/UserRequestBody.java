package com.ixvatro.usercenter.bean.body;

/**
 * The body of the account calls; each factory fills the fields its call sends.
 */
public class UserRequestBody {
    private String loginName;
    private String password;
    private String passwordAgain;
    private String client_id;
    private String client_secret;
    private Integer flag;
    private Integer accountType;
    private String phone;
    private String code;
    private String openid;
    /** sms code kind: "3" log in, "2" bind a phone */
    private String codeType;
    private String t;
    private String captcha;
    private String hasThird;
    private String thirdLoginType;

    public static UserRequestBody createLoginRequestBody(String loginName, String password, String clientId,
                                                         String clientSecret, int flag, int accountType) {
        UserRequestBody body = new UserRequestBody();
        body.loginName = loginName;
        body.password = password;
        body.client_id = clientId;
        body.client_secret = clientSecret;
        body.flag = flag;
        body.accountType = accountType;
        return body;
    }

    public static UserRequestBody createPhoneLoginRequestBody(String clientId, String clientSecret, String phone, String code) {
        UserRequestBody body = new UserRequestBody();
        body.client_id = clientId;
        body.client_secret = clientSecret;
        body.phone = phone;
        body.code = code;
        return body;
    }

    public static UserRequestBody createVerifyCodeBody(String codeType, String phone, String t, String captcha,
                                                       String hasThird, String thirdLoginType) {
        UserRequestBody body = new UserRequestBody();
        body.codeType = codeType;
        body.phone = phone;
        body.t = t;
        body.captcha = captcha;
        body.hasThird = hasThird;
        body.thirdLoginType = thirdLoginType;
        return body;
    }

    public static UserRequestBody createFindPwdRequestBody(String phone, String password, String passwordAgain, String code) {
        UserRequestBody body = new UserRequestBody();
        body.phone = phone;
        body.password = password;
        body.passwordAgain = passwordAgain;
        body.code = code;
        return body;
    }

    public static UserRequestBody createRegisterRequestBody(String phone, String password, String clientId, String clientSecret,
                                                            String code, int flag, int accountType) {
        UserRequestBody body = new UserRequestBody();
        body.phone = phone;
        body.password = password;
        body.client_id = clientId;
        body.client_secret = clientSecret;
        body.code = code;
        body.flag = flag;
        body.accountType = accountType;
        return body;
    }

    public static UserRequestBody createBindPhoneRequestBody(String phone, String code, String openid) {
        UserRequestBody body = new UserRequestBody();
        body.phone = phone;
        body.code = code;
        body.openid = openid;
        return body;
    }
}
