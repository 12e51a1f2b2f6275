/*
 * Signals a request that timed out, carrying a message and an optional cause.
 */
package com.zalsavex.http.exception;

/**
 * 请求超时
 */
public final class TimeoutException extends HttpException {

    public TimeoutException(String msg) {
        super(msg);
    }

    public TimeoutException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
