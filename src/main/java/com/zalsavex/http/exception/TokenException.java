/*
 * Signals a token error, carrying only a message and an optional cause.
 */
package com.zalsavex.http.exception;

/**
 * Token 异常
 */
public final class TokenException extends HttpException {

    public TokenException(String msg) {
        super(msg);
    }

    public TokenException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
