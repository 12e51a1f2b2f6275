/*
 * Turns an OkHttp reply into the object the callback expects, or into an HttpException subclass
 * that says what went wrong. requestSucceed checks the HTTP status, reads the body with Gson into
 * the given type, and checks the code when the result is an ApiResponse. requestFail sorts an
 * IOException into a cancel, timeout or network failure.
 */
package handler;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalsavex.http.exception.CancelException;
import com.zalsavex.http.exception.DataException;
import com.zalsavex.http.exception.HttpException;
import com.zalsavex.http.exception.NetworkException;
import com.zalsavex.http.exception.ResponseException;
import com.zalsavex.http.exception.ResultException;
import com.zalsavex.http.exception.TimeoutException;
import com.zalsavex.http.exception.TokenException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;
import response.ApiResponse;

/**
 *    desc   : 请求处理：把回复读成回调的类型，把失败变成对应的异常
 */
public final class RequestHandler {

    private static final Gson GSON = new Gson();

    public RequestHandler(Application application) {
    }

    public Object requestSucceed(Response response, Type type) throws HttpException {
        if (!response.isSuccessful()) {
            // A non-2xx status stops here before the body is read. For example, code 500 gives a
            // ResponseException whose message ends with 500.
            throw new ResponseException("服务器响应异常，请稍后再试（" + response.code() + "）", response);
        }
        Object result;
        try {
            // string() reads the whole body into memory, and OkHttp allows it to be read only
            // once.
            result = GSON.fromJson(response.body().string(), type);
        } catch (IOException | JsonParseException e) {
            throw new DataException("数据解析异常，请稍后再试", e);
        }
        // Only ApiResponse results have their code checked; any other type is returned as it was
        // read.
        if (result instanceof ApiResponse) {
            ApiResponse<?> apiResponse = (ApiResponse<?>) result;
            // Expiry (401) is checked first so that it gets its own exception rather than the
            // generic ResultException.
            if (apiResponse.getCode() == ApiResponse.CODE_TOKEN_EXPIRED) {
                throw new TokenException(apiResponse.getMessage());
            }
            if (apiResponse.getCode() != ApiResponse.CODE_SUCCESS) {
                throw new ResultException(apiResponse.getMessage(), apiResponse);
            }
        }
        return result;
    }

    public HttpException requestFail(Call call, IOException e) {
        // Checked before the timeout test, so a cancelled call reports a CancelException whatever
        // the IOException was.
        if (call.isCanceled()) {
            return new CancelException("请求已取消", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new TimeoutException("服务器请求超时，请稍后再试", e);
        }
        return new NetworkException("服务器连接异常，请稍后再试", e);
    }
}
