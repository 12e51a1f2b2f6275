/*
 * Tests how the shared request handler turns replies and failures into exception types. It also
 * checks that a call whose owning activity is destroyed is cancelled without reaching the
 * callback, and that common parameters end up in the query string actually sent. The first two
 * tests use a handmade response and an unstarted call; the last two go through real OkHttp
 * clients.
 */
package com.zalsavex.travel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalsavex.http.exception.CancelException;
import com.zalsavex.http.exception.DataException;
import com.zalsavex.http.exception.NetworkException;
import com.zalsavex.http.exception.ResponseException;
import com.zalsavex.http.exception.ResultException;
import com.zalsavex.http.exception.TimeoutException;
import com.zalsavex.http.exception.TokenException;
import com.zalsavex.travel.AppTestSupport;
import com.zalsavex.travel.R;
import com.zalsavex.travel.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import callback.ApiCallback;
import handler.RequestHandler;
import network.CommonParams;
import network.HttpClient;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.LoginRequest;
import response.ApiResponse;

@RunWith(RobolectricTestRunner.class)
public class RequestErrorTest {

    /**
     * Only used to build responses and calls that are never executed, so the address is never
     * contacted.
     */
    private static final Request REQUEST = new Request.Builder().url("http://127.0.0.1:9/").build();

    /**
     * Wraps the status and body in a JSON response and expects requestSucceed to throw.
     * assertThrows returns the thrown exception so the caller can inspect it.
     */
    private static Exception fails(int status, String body) {
        Response response = new Response.Builder().request(REQUEST).protocol(Protocol.HTTP_1_1)
                .code(status).message("-").body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        RequestHandler handler = CommonParams.getInstance().getHandler();
        return assertThrows(Exception.class, () -> handler.requestSucceed(response, ApiResponse.class));
    }

    @Test
    public void badRepliesBecomeTheirExceptions() {
        // HTTP 500 gives ResponseException, and a 200 body that is not JSON gives DataException. A
        // reply code of 401 gives TokenException, and 403 gives ResultException carrying the
        // server's message text.
        assertTrue(fails(500, "{}") instanceof ResponseException);
        assertTrue(fails(200, "<html>") instanceof DataException);
        assertTrue(fails(200, "{\"code\":401,\"message\":\"登录失效\"}") instanceof TokenException);
        Exception result = fails(200, "{\"code\":403,\"message\":\"账号或密码错误\"}");
        assertTrue(result instanceof ResultException);
        assertEquals("账号或密码错误", result.getMessage());
    }

    @Test
    public void failedCallsBecomeCancelTimeoutOrNetworkException() {
        RequestHandler handler = CommonParams.getInstance().getHandler();
        Call call = CommonParams.getInstance().getClient().newCall(REQUEST);
        assertTrue(handler.requestFail(call, new SocketTimeoutException()) instanceof TimeoutException);
        assertTrue(handler.requestFail(call, new IOException()) instanceof NetworkException);
        // After cancel, the same timeout maps to CancelException, so cancellation is checked ahead
        // of the cause's type.
        call.cancel();
        assertTrue(handler.requestFail(call, new SocketTimeoutException()) instanceof CancelException);
    }

    @Test
    public void destroyedOwnerCallIsCancelledWithoutCallback() {
        // holds every call until it is cancelled (at most 5 s)
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Polls every 10 ms for up to 500 rounds, about 5 s in all, and stops early once the
            // call is cancelled.
            for (int i = 0; i < 500 && !chain.call().isCanceled(); i++) {
                LockSupport.parkNanos(10_000_000L);
            }
            return chain.proceed(chain.request());
        }).build();
        // Sends HttpClient requests through the holding client, with a fresh handler.
        CommonParams.with(client).setHandler(new RequestHandler(RuntimeEnvironment.getApplication())).apply();
        ActivityController<LoginActivity> owner = Robolectric.buildActivity(LoginActivity.class).setup();
        List<Object> delivered = new ArrayList<>();
        // One-element arrays let the anonymous callback store values that the test reads later.
        Call[] call = new Call[1];
        HttpClient.with(owner.get()).request(new LoginRequest()).enqueue(new ApiCallback<ApiResponse<Object>>(owner.get()) {
            @Override
            public void onStart(Call started) {
                call[0] = started;
            }

            @Override
            public void onSuccess(ApiResponse<Object> result) {
                delivered.add(result);
            }

            @Override
            public void onError(Exception e) {
                delivered.add(e);
            }
        });
        // The owner is destroyed while the call is still held in the interceptor.
        owner.pause().stop().destroy();
        // Waits until the interceptor has let the call go. The main looper then runs, so any
        // callback posted to it would have run before the checks.
        AppTestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        AppTestSupport.idleFor(100);
        assertTrue(call[0].isCanceled());
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void commonParamsGoIntoTheQuery() throws IOException {
        AppTestSupport.startServer();
        CommonParams.getInstance().put("source", "APP");
        String api = RuntimeEnvironment.getApplication().getString(R.string.api_server);
        Request request = new Request.Builder().url(api + "user/login").build();
        String[] sent = new String[1];
        // newBuilder keeps the shared client's interceptors, and a network interceptor sees the
        // request after all of them, so it reads the query as it is actually sent.
        OkHttpClient client = CommonParams.getInstance().getClient().newBuilder().addNetworkInterceptor(chain -> {
            sent[0] = chain.request().url().queryParameter("source");
            return chain.proceed(chain.request());
        }).build();
        client.newCall(request).execute().close();
        assertEquals("APP", sent[0]);
    }
}
