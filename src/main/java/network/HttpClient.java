/*
 * Sends a RequestApi as a POST to the API server address plus its path, with its fields as a JSON
 * or form body, and reports the outcome to an ApiCallback. enqueue reads the reply type from the
 * callback's generic superclass, builds the call from the client in CommonParams, and hands it to
 * execute. execute tracks the call per owner, enqueues it, and retries with clones on IO failure.
 * finish posts the result and onEnd to the main thread and drops both if the owner is destroyed;
 * cancel stops all tracked calls of an owner. request must be called before enqueue.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zalsavex.http.exception.HttpException;
import com.zalsavex.http.model.BodyType;
import com.zalsavex.http.model.HttpLifecycle;
import com.zalsavex.travel.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *    desc   : 网络请求：HttpClient.with(owner).request(api).enqueue(callback)
 *
 * Calls run off the main thread and report back on it, to owners that are not destroyed.
 */
public final class HttpClient {

    /**
     * A request: its path under the API server address and how its fields are sent.
     */
    public interface RequestApi {

        String getApi();

        BodyType getBodyType();
    }

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /** 每个界面进行中的请求 */
    private static final Map<LifecycleOwner, List<Call>> CALLS = new HashMap<>();

    /**
     * Used both as the key for tracking calls and to check the lifecycle state before results are
     * delivered.
     */
    private final ComponentActivity owner;
    private RequestApi api;

    private HttpClient(ComponentActivity owner) {
        this.owner = owner;
    }

    public static HttpClient with(ComponentActivity owner) {
        HttpLifecycle.attachTo(owner);
        return new HttpClient(owner);
    }

    public HttpClient request(RequestApi api) {
        this.api = api;
        return this;
    }

    public <T> void enqueue(ApiCallback<T> callback) {
        // Works only when the callback is a subclass such as new ApiCallback<User>(listener) {},
        // whose generic superclass is ApiCallback<User>. A plain new ApiCallback<>(listener) has
        // Object as its superclass, and the cast throws ClassCastException.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        // Every request is a POST to the api_server string resource joined directly to the path;
        // no slash is added between them, so the server string must end with one.
        Request request = new Request.Builder()
                .url(owner.getString(R.string.api_server) + api.getApi())
                .post(createBody())
                .build();
        // The client used is the one apply() built with the interceptor.
        Call call = CommonParams.getInstance().getClient().newCall(request);
        // onStart runs on the calling thread before the call is sent; the other callbacks reach
        // the callback through the main-thread handler.
        callback.onStart(call);
        execute(call, CommonParams.getInstance().getRetryCount(), type, callback);
    }

    private RequestBody createBody() {
        // Gson serialises the RequestApi's own fields. For example, LoginRequest gives cid,
        // userLoginId, password, sourceCode and tempRand, and with default Gson any null field is
        // left out.
        JsonElement fields = GSON.toJsonTree(api);
        if (api.getBodyType() == BodyType.JSON) {
            return RequestBody.create(GSON.toJson(fields), JSON);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, JsonElement> field : fields.getAsJsonObject().entrySet()) {
            // getAsString needs each value to be a primitive, so a nested object or array field
            // throws here.
            form.add(field.getKey(), field.getValue().getAsString());
        }
        return form.build();
    }

    /**
     * Sends the call; a failed one is sent again, as a clone, while retries are left.
     */
    private <T> void execute(Call call, int retries, Type type, ApiCallback<T> callback) {
        synchronized (CALLS) {
            // CALLS is a plain HashMap reached from the caller's thread and from OkHttp's threads,
            // so every access holds its lock. The call is tracked before it is enqueued, so
            // cancel(owner) can always reach it.
            CALLS.computeIfAbsent(owner, key -> new ArrayList<>()).add(call);
        }
        call.enqueue(new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    // Runs on an OkHttp thread. Parsing and the code checks happen here, and only
                    // the outcome is posted to the main thread. The unchecked cast relies on Gson
                    // having read the type taken from the callback.
                    T result = (T) CommonParams.getInstance().getHandler().requestSucceed(response, type);
                    finish(call, callback, () -> callback.onSuccess(result));
                } catch (HttpException e) {
                    finish(call, callback, () -> callback.onError(e));
                } finally {
                    // Closed after the handler has read the body, whether it returned or threw an
                    // HttpException.
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call is not retried. With retryCount 2 a request can be sent three
                // times: the original and two clones.
                if (retries > 0 && !call.isCanceled()) {
                    // The failed call is untracked and its clone is tracked in its place, because
                    // an OkHttp Call can be enqueued only once.
                    untrack(call);
                    execute(call.clone(), retries - 1, type, callback);
                    return;
                }
                HttpException exception = CommonParams.getInstance().getHandler().requestFail(call, e);
                finish(call, callback, () -> callback.onError(exception));
            }
        });
    }

    private void finish(Call call, ApiCallback<?> callback, Runnable result) {
        untrack(call);
        // The call is untracked at once on the network thread, but the result is delivered later
        // on the main thread.
        MAIN.post(() -> {
            // Checked on the main thread at delivery time; a destroyed owner gets neither the
            // result nor onEnd.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            result.run();
            callback.onEnd(call);
        });
    }

    private void untrack(Call call) {
        synchronized (CALLS) {
            List<Call> calls = CALLS.get(owner);
            if (calls != null) {
                calls.remove(call);
                // Empty lists are removed so the map keeps no entry for an owner that has no
                // calls.
                if (calls.isEmpty()) {
                    CALLS.remove(owner);
                }
            }
        }
    }

    /**
     * Cancels the owner's calls that are still running.
     */
    public static void cancel(LifecycleOwner owner) {
        List<Call> calls;
        synchronized (CALLS) {
            // The list is removed under the lock but cancelled outside it. Cancelled calls still
            // report a CancelException through onError, unless the owner is destroyed by the time
            // they are delivered.
            calls = CALLS.remove(owner);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }
}
