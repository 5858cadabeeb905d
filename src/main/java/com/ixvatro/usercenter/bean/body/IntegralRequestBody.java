package com.ixvatro.usercenter.bean.body;

/**
 * A points task done by the user: taskCode is read_article, share_news, add_comment, reply_comment
 * or open_client; shareObjectId names what was shared or read.
 */
public class IntegralRequestBody {
    private String taskCode;
    private String loginName;
    private String shareObjectId;
    private String nickName;
    private String userOpenId;

    public static IntegralRequestBody createIntegralRequestBody(String taskCode, String loginName, String shareObjectId,
                                                                String nickName, String userOpenId) {
        IntegralRequestBody body = new IntegralRequestBody();
        body.taskCode = taskCode;
        body.loginName = loginName;
        body.shareObjectId = shareObjectId;
        body.nickName = nickName;
        body.userOpenId = userOpenId;
        return body;
    }
}
