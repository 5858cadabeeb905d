package com.ixvatro.usercenter.bean.body;

/**
 * Both passwords arrive RSA-encrypted.
 */
public class ChangePasswordBody {
    private String password;
    private String passwordNew;

    public ChangePasswordBody(String password, String passwordNew) {
        this.password = password;
        this.passwordNew = passwordNew;
    }
}
