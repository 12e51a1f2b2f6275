/*
 * The common reply envelope: a status code, a message and a result of type T. RequestHandler
 * accepts only CODE_SUCCESS and gives 401 its own exception.
 */
package response;

/**
 *    desc   : 统一接口数据结构
 */
public class ApiResponse<T> {

    /** 请求成功 */
    public static final int CODE_SUCCESS = 200;
    /** 登录失效 */
    public static final int CODE_TOKEN_EXPIRED = 401;

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
