/*
 * An answer of the app's API read for its envelope only: code and message.
 */
package com.taldetix.tv.bean;

public class BaseResponseBean {
    public int code;
    public String msg;
}
