/*
 * Forwards each request unchanged and returns the response from the rest of the chain, adding no
 * parameters of its own.
 */
package com.galvivo.net.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StatisticPublicParamsInterceptor implements Interceptor {


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request=chain.request();
        return chain.proceed(request);
    }
}
