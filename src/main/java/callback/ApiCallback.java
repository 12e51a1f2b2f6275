package callback;

import listener.OnHttpListener;
import okhttp3.Call;

/**
 * Callbacks of one request, on the main thread. Each is handed to the listener unless a subclass
 * overrides it; the subclass's type argument is the type the reply is read into.
 */
public class ApiCallback<T> {

    private final OnHttpListener listener;

    public ApiCallback(OnHttpListener listener) {
        this.listener = listener;
    }

    public void onStart(Call call) {
        listener.onStart(call);
    }

    public void onSuccess(T result) {
        listener.onSucceed(result);
    }

    public void onError(Exception e) {
        listener.onFail(e);
    }

    public void onEnd(Call call) {
        listener.onEnd(call);
    }
}
