/*
 * Signals a network error, carrying only a message and an optional cause.
 */
package com.zalsavex.http.exception;

/**
 * 网络异常
 */
public final class NetworkException extends HttpException {

    public NetworkException(String msg) {
        super(msg);
    }

    public NetworkException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
