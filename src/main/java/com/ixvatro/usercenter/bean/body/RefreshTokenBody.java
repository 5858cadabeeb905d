package com.ixvatro.usercenter.bean.body;

public class RefreshTokenBody {
    private String client_id;
    private String client_secret;
    private String grant_type;
    private String refresh_token;

    public RefreshTokenBody(String client_id, String client_secret, String grant_type, String refresh_token) {
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.grant_type = grant_type;
        this.refresh_token = refresh_token;
    }
}
