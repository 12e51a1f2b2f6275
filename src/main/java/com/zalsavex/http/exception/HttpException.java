/*
 * Base for the request errors; getMessage returns exactly the text given to the constructor,
 * whatever the cause holds.
 */
package com.zalsavex.http.exception;

public class HttpException extends Exception {

    private String mMessage;

    public HttpException(String msg) {
        super(msg);
        mMessage = msg;
    }

    public HttpException(String msg, Throwable throwable) {
        super(msg, throwable);
        mMessage = msg;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
