/*
 * Describes the login call: the path user/login, sent as a form. HttpClient serialises its five
 * private fields with Gson and posts them as form fields under the same names, so the field names
 * are the form keys.
 */
package request;

import com.zalsavex.http.model.BodyType;

import network.HttpClient;

/**
 *    desc   : 登录，表单提交
 */
public final class LoginRequest implements HttpClient.RequestApi {

    private String cid;
    private String userLoginId;
    private String password;
    private String sourceCode;
    private String tempRand;

    @Override
    public String getApi() {
        return "user/login";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    /**
     * Each setter returns this, so a request can be built in one chained expression and passed to
     * HttpClient.request.
     */
    public LoginRequest setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public LoginRequest setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
        return this;
    }

    public LoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginRequest setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
        return this;
    }

    public LoginRequest setTempRand(String tempRand) {
        this.tempRand = tempRand;
        return this;
    }
}
