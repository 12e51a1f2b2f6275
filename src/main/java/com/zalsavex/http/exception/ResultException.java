/*
 * Signals a bad result and keeps an attached data object; getData's cast is unchecked, so a wrong
 * type fails only where the caller uses the value.
 */
package com.zalsavex.http.exception;

/**
 * 结果异常
 */
public final class ResultException extends HttpException {

    private final Object mData;

    public ResultException(String msg, Object data) {
        super(msg);
        mData = data;
    }

    public ResultException(String msg, Throwable throwable, Object data) {
        super(msg, throwable);
        mData = data;
    }

    public <T> T getData() {
        return (T) mData;
    }
}
