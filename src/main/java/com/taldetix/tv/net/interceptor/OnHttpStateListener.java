/*
 * Listener of a plain API call (BirdApiService.getStringApi, RxTransformer.stringTransformer): the
 * answer's text, or the bean it reads into, to onSuccess; a failure to onError.
 */
package com.taldetix.tv.net.interceptor;

import com.galvivo.net.OnHttpListener;

public abstract class OnHttpStateListener<T> extends OnHttpListener<T> {
}
