/*
 * Receives the four stages of a request: start, success with its data, failure, and end.
 */
package listener;

import okhttp3.Call;

/**
 *    desc   : 请求监听
 */
public interface OnHttpListener {

    void onStart(Call call);

    void onSucceed(Object data);

    void onFail(Exception e);

    void onEnd(Call call);
}
