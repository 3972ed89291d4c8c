/*
 * Copies every entry of the shared static map in BaseParamsMap onto each outgoing request as a
 * header, then forwards the rebuilt request down the chain. When that map reference is null, the
 * request passes through untouched.
 */
package com.galvivo.net.interceptor;

import androidx.annotation.NonNull;

import com.galvivo.utils.debug.DLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc:为所有接口添加公共Header参数
 */
public class BaseParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if(DLog.isDebug()){
            DLog.d("BaseParamsInterceptor");
        }
        HashMap<String,String> params= BaseParamsMap.getParams();
        if(params==null){
            return chain.proceed(chain.request());
        }
        Set<String> keys=params.keySet();
        Request request = chain.request();
        Request.Builder builder= request.newBuilder();
        for (String key:keys){
            if(DLog.isDebug()){
                DLog.d("BaseParamsInterceptor header key="+key+" value="+params.get(key));
            }
            // addHeader appends rather than replaces, so a key the request already carries is sent
            // twice.
            builder.addHeader(key, params.get(key));
        }
        request=builder.build();
        return chain.proceed(request);
    }
}
