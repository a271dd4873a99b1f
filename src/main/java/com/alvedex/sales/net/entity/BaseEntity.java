package com.alvedex.sales.net.entity;

/**
 * Reply envelope of every request: status 0 with data on success, otherwise errorCode and message.
 * Subclasses fix T, which Gson reads through the superclass.
 */
public class BaseEntity<T> {
    private int status;
    private T data;
    private int errorCode;
    private String message;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
