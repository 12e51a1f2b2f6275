/*
 * Rebuilds each outgoing request so that its URL carries every shared parameter from CommonParams
 * as a query parameter. It logs the method and URL when logging is on, then passes the new request
 * down the chain.
 */
package interceptor;

import java.io.IOException;
import java.util.Map;

import network.AppLogger;
import network.CommonParams;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *    desc   : 请求拦截器：每个请求的地址带上公共参数，开启日志时记下请求
 */
public final class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // CommonParams.apply() must have run before any request, or getInstance returns null here.
        // The map is read on each request, so parameters put later apply to later requests.
        CommonParams params = CommonParams.getInstance();
        HttpUrl.Builder url = chain.request().url().newBuilder();
        for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
            // addQueryParameter appends, so a key already present in the URL appears twice.
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request request = chain.request().newBuilder().url(url.build()).build();
        if (params.isLogEnabled()) {
            AppLogger.log(request.method() + " " + request.url());
        }
        return chain.proceed(request);
    }
}
