/*
 * Event object carrying an integer error code that is set only at construction.
 */
package com.galvivo.net.event;

/**
 * 网络异常时通知事件
 */
public class NetExceptionEvent {

  private int errorCode;

  public NetExceptionEvent(int errorCode) {
    this.errorCode = errorCode;
  }
}
