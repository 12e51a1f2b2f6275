/*
 * Signals a failed request and keeps the okhttp Response it came with; getResponse returns that
 * Response as stored, which is null if null was passed in.
 */
package com.zalsavex.http.exception;

import okhttp3.Response;

/**
 * 请求异常
 */
public final class ResponseException extends HttpException {

    private final Response mResponse;

    public ResponseException(String msg, Throwable throwable, Response response) {
        super(msg, throwable);
        mResponse = response;
    }

    public ResponseException(String msg, Response response) {
        super(msg);
        mResponse = response;
    }

    public Response getResponse() {
        return mResponse;
    }
}
