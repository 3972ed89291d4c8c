/*
 * Declares three empty static nested classes, HTTP, NETWORK and API.
 */
package com.galvivo.net.exception;

public class ErrorCode {

  public static class HTTP{
  }

  public static class NETWORK{
  }

  public static class API{

  }

}
