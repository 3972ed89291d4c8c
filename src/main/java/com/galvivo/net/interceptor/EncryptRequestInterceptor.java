/*
 * Hands each request to the next interceptor exactly as received and returns its response; the
 * request is never altered.
 */
package com.galvivo.net.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EncryptRequestInterceptor implements Interceptor {


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request=chain.request();
        return chain.proceed(request);
    }
}
