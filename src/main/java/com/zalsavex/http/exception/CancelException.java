/*
 * Signals a cancelled request, carrying a message and an optional cause.
 */
package com.zalsavex.http.exception;

public final class CancelException extends HttpException {

    public CancelException(String msg) {
        super(msg);
    }

    public CancelException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
