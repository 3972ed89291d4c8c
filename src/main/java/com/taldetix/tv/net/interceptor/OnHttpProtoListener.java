/*
 * Listener of a proto API call (BirdApiService.getProtoApi, RxTransformer.protoTransformer): the
 * ApiResult to onSuccess, a failure or a refused answer to onError.
 */
package com.taldetix.tv.net.interceptor;

import com.galvivo.net.OnHttpListener;

public abstract class OnHttpProtoListener<T> extends OnHttpListener<T> {
}
