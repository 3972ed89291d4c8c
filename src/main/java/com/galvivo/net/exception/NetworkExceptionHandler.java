/*
 * Receives Throwables from RxJava chains through accept, which takes no action on them.
 */
package com.galvivo.net.exception;

import io.reactivex.functions.Consumer;

public class NetworkExceptionHandler implements Consumer<Throwable> {

  @Override
  public void accept(Throwable e) throws Exception {
  }

}
