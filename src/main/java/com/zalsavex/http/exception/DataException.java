/*
 * Signals a data error, carrying only a message and an optional cause.
 */
package com.zalsavex.http.exception;

/**
 * 数据异常
 */
public final class DataException extends HttpException {

    public DataException(String msg) {
        super(msg);
    }

    public DataException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
