/*
 * Describes the reset-password SMS call, with path user/sendResetSms. Its cid and userName are
 * sent as a JSON object whose keys are these field names, and the setters chain.
 */
package request;

import com.zalsavex.http.model.BodyType;

import network.HttpClient;

/**
 *    desc   : 发送重置密码短信，JSON 提交
 */
public final class SmsRequestBody implements HttpClient.RequestApi {

    private String cid;
    private String userName;

    @Override
    public String getApi() {
        return "user/sendResetSms";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public SmsRequestBody setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public SmsRequestBody setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
