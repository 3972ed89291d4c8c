/*
 * Times each call from just before chain.proceed and passes the request, response and start time
 * to HttpLoggingPrinter once the response arrives.
 */
package com.galvivo.net.interceptor;

import com.galvivo.log.MaxLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络日志打印拦截器
 */
public final class HttpLoggingInterceptor implements Interceptor {

    public HttpLoggingInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startNs = System.nanoTime();
        Request request=chain.request();
        Response response=chain.proceed(request);
        // A failure while printing is logged with the URL and swallowed, so the caller still
        // receives the response; exceptions thrown by proceed itself are not caught here.
        try {
            //打印请求和返回
            HttpLoggingPrinter.logRequestAndResponse(request, response, chain,startNs);
        } catch (Exception e) {
            MaxLog.e("MaxHttpClient", "********************************** Http 请求异常 **********************************");
            MaxLog.e("MaxHttpClient", "url: " + request.url());
            MaxLog.e("MaxHttpClient", "exception: ");
            MaxLog.e("MaxHttpClient", e.getMessage());
        }
        return response;
    }
}
