/*
 * Rewrites the URL of each request for one host family chosen at construction. First, if
 * ApiDnsManager holds a non-empty IP for that family and the URL contains the matching NetConfig
 * domain, the domain is swapped for the IP. Then, when EngineerConfig's useTestServer flag (the engineer test-server switch) is set,
 * the family's host from ApiDnsManager is swapped for the host configured in EngineerConfig. The
 * request is rebuilt with the final URL and forwarded.
 */
package com.galvivo.net.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvivo.engineer.EngineerConfig;
import com.galvivo.net.ApiDnsManager;
import com.galvivo.net.NetConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkDnsInterceptor implements Interceptor {

    //0代表api，1代表upload，2代表stat,3代表cdn
    private int hostIndex=0;

    /**
     * Values other than 0 to 3 match no branch, so requests pass through with their URL unchanged.
     */
    public NetworkDnsInterceptor(int hostIndex){
        this.hostIndex=hostIndex;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originRequest=chain.request();
        String requestUrl=originRequest.url().toString();
        //各种接口切换ip
        if(hostIndex==0&&!TextUtils.isEmpty(ApiDnsManager.apiIp)&&requestUrl.contains(NetConfig.apiDomain)){
            // String.replace swaps every occurrence anywhere in the URL, not only in the host
            // part; a domain repeated in a query parameter is replaced too.
            requestUrl=requestUrl.replace(NetConfig.apiDomain,ApiDnsManager.apiIp);
        }
        if(hostIndex==1&&!TextUtils.isEmpty(ApiDnsManager.uploadIp)&&requestUrl.contains(NetConfig.uploadDomain)){
            requestUrl=requestUrl.replace(NetConfig.uploadDomain, ApiDnsManager.uploadIp);
        }
        if(hostIndex==2&&!TextUtils.isEmpty(ApiDnsManager.statIp)&&requestUrl.contains(NetConfig.statDomain)){
            requestUrl=requestUrl.replace(NetConfig.statDomain, ApiDnsManager.statIp);
        }
        if(hostIndex==3&&!TextUtils.isEmpty(ApiDnsManager.cdnIp)&&requestUrl.contains(NetConfig.cdnDomain)){
            requestUrl=requestUrl.replace(NetConfig.cdnDomain, ApiDnsManager.cdnIp);
        }
        //工程模式切换host
        if(EngineerConfig.getInstance().useTestServer){
            if(hostIndex==0&&requestUrl.contains(ApiDnsManager.getApiHost())){
                requestUrl=requestUrl.replace(ApiDnsManager.getApiHost(), EngineerConfig.getInstance().apiHost);
            }
            if(hostIndex==1&&requestUrl.contains(ApiDnsManager.getUploadHost())){
                requestUrl=requestUrl.replace(ApiDnsManager.getUploadHost(), EngineerConfig.getInstance().uploadHost);
            }
            if(hostIndex==2&&requestUrl.contains(ApiDnsManager.getStatHost())){
                requestUrl=requestUrl.replace(ApiDnsManager.getStatHost(), EngineerConfig.getInstance().statHost);
            }
            if(hostIndex==3&&requestUrl.contains(ApiDnsManager.getCdnHost())){
                requestUrl=requestUrl.replace(ApiDnsManager.getCdnHost(), EngineerConfig.getInstance().cdnHost);
            }
        }
        // The request is always rebuilt, even when no rule matched; Builder.url(String) throws
        // IllegalArgumentException if the rewritten string is not a valid HTTP URL.
        Request newRequest=originRequest.newBuilder().url(requestUrl).build();
        return chain.proceed(newRequest);
    }
}
