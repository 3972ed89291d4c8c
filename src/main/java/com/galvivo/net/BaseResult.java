/*
 * The server's JSON envelope: {"code":..,"msg":..,"data":..}.
 */
package com.galvivo.net;

/**
 * Filled by Gson from the JSON envelope; code stays 0 when the JSON lacks it.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
