/*
 * Wraps any Throwable in a NetworkException that carries an integer code, and getMessage turns
 * that code into fixed user-facing text. parseThrowable chooses the code from the exception's
 * type: an HTTP error keeps its status code, and other types get codes in the 1000 range.
 * getDetailMessage still returns the raw message stored at construction.
 */
package com.galvivo.net.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 逻辑异常类
 */
public class NetworkException extends Throwable {

  /**
   * Stays zero unless a constructor or setCode sets it, and zero falls through to the default text
   * in getMessage.
   */
  private int code = 0;


  public NetworkException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * Checks run in order and the first match wins. For example, a retrofit HttpException with
   * status 404 gets code 404, which getMessage maps to the default text.
   */
  public static NetworkException parseThrowable(Throwable e){
    NetworkException exception = new NetworkException(e);

    if (e instanceof HttpException) {             //HTTP ERROR
      exception.setCode(((HttpException) e).code());
    } else if(e instanceof UnknownHostException){
      // UnknownHostException and ConnectException both get code 1002, so callers cannot tell them
      // apart by code.
      exception.setCode(1002);
    } else if ((e instanceof JsonParseException || e instanceof JSONException    // JSON PARSE ERROR

        || e instanceof ParseException)){
      exception.setCode(1001);
    } else if(e instanceof ConnectException) {    // CONNECT NETWORK ERROR
      exception.setCode(1002);
    } else if(e instanceof SSLHandshakeException){    // SSL ERROR
      exception.setCode(1005);
    } else if(e instanceof NetworkServerException){
      exception.setCode(1003);
    } else {
      exception.setCode(1000);
    }

    return exception;
  }

  public NetworkException(int code, String detailMessage) {
    super(detailMessage);
    this.code = code;
  }

  /**
   * Throwable(cause) sets the detail message to cause.toString(), which is what getDetailMessage
   * and code 1003 return.
   */
  public NetworkException(Throwable e){
    super(e);
  }

  public int getCode() {
    return this.code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getDetailMessage() {
    return super.getMessage();
  }

  @Override
  public String getMessage() {
    String message = "";
    // Code 1003 is the only case that shows the stored detail message; every other code replaces
    // it with fixed text.
    switch (this.code) {
      case 401:
        message = "亲，您没有权限操作噢";
        break;
      case 403:
        message = "额，出了点问题";
        break;
      case 408:
        message = "亲，您的手机网络不太顺畅喔~";
        break;
      case 500:
        message = "亲，服务器异常~";
        break;
      case 504:
        message = "亲，您的手机网络不太顺畅喔~";
        break;
      case 1005:
        message = "证书错误~";
        break;
      case 1000:
        message = "服务器出错";
        break;
      case 1001:
        message = "解析结果错误";
        break;
      case 1002:
        message = "网络异常,请稍后再试~";
        break;
      case 1003:
        message = super.getMessage();
        break;
      default:
        message = "服务器异常,请稍后再试~";
        break;
    }

    return message;
  }
}
