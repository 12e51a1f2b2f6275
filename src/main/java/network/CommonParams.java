/*
 * Holds the network configuration: the OkHttp client, logging flag, interceptor, reply handler,
 * retry count, and the parameters added to every request. It is built with with(client) and the
 * chained setters. Only apply() publishes it as the instance that getInstance returns, so before
 * apply() getInstance returns null. A later apply() replaces the published instance.
 */
package network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import handler.RequestHandler;
import interceptor.RequestInterceptor;
import okhttp3.OkHttpClient;

/**
 *    desc   : 网络请求配置，apply() 之后对所有请求生效
 */
public final class CommonParams {

    /**
     * Set only by apply().
     */
    private static CommonParams instance;

    private OkHttpClient client;
    private boolean logEnabled;
    private RequestInterceptor interceptor;
    private RequestHandler handler;
    private int retryCount;
    /** 每个请求都带上的参数 */
    private final Map<String, String> params = new ConcurrentHashMap<>();

    public static CommonParams with(OkHttpClient client) {
        CommonParams commonParams = new CommonParams();
        commonParams.client = client;
        return commonParams;
    }

    public static CommonParams getInstance() {
        return instance;
    }

    public CommonParams setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public CommonParams setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public CommonParams setHandler(RequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public CommonParams setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public void apply() {
        // The interceptor is added to a new client built from the given one, so getClient returns
        // that new client rather than the one passed to with().
        if (interceptor != null) {
            client = client.newBuilder().addInterceptor(interceptor).build();
        }
        // Published last, so the client already carries the interceptor by the time others read
        // it.
        instance = this;
    }

    public CommonParams put(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so a put with null throws.
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public RequestHandler getHandler() {
        return handler;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
