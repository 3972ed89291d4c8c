/*
 * The one HTTP client of the app: OkHttp with the interceptors of net/interceptor (common headers,
 * host rewrite for the four host families, request encryption, statistics parameters, HTTP log) and
 * Retrofit on it (RxJava2 calls; protobuf, plain-text and Gson bodies), based on BaseConfig.API_HOST.
 */
package com.galvivo.net;

import com.galvivo.net.interceptor.BaseParamsInterceptor;
import com.galvivo.net.interceptor.EncryptRequestInterceptor;
import com.galvivo.net.interceptor.HttpLoggingInterceptor;
import com.galvivo.net.interceptor.NetworkDnsInterceptor;
import com.galvivo.net.interceptor.StatisticPublicParamsInterceptor;
import com.galvivo.utils.BaseConfig;
import com.galvivo.utils.utils.GsonWrapper;
import com.google.protobuf.MessageLite;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class BaseApiService {
    private static BaseApiService instance;

    private final Retrofit retrofit;
    private final Api api;

    interface Api {
        @GET
        Observable<ResponseBody> get(@Url String url);
    }

    public static synchronized BaseApiService getInstance() {
        if (instance == null) {
            instance = new BaseApiService();
        }
        return instance;
    }

    private BaseApiService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new BaseParamsInterceptor());
        for (int hostIndex = 0; hostIndex <= 3; hostIndex++) {
            builder.addInterceptor(new NetworkDnsInterceptor(hostIndex));
        }
        OkHttpClient client = builder
                .addInterceptor(new EncryptRequestInterceptor())
                .addInterceptor(new StatisticPublicParamsInterceptor())
                .addInterceptor(new HttpLoggingInterceptor())
                .build();
        String host = BaseConfig.API_HOST;
        retrofit = new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new ProtoConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonWrapper.getGson()))
                .build();
        api = retrofit.create(Api.class);
    }

    /** A Retrofit service on the app's client. */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** GET of a full URL (or a path on the API host); the body is left to the listener. */
    public Observable<ResponseBody> get(String url) {
        return api.get(url);
    }

    /** Bodies of protobuf-lite message types, parsed with the message's own parser. */
    private static class ProtoConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (!(type instanceof Class) || !MessageLite.class.isAssignableFrom((Class<?>) type)) {
                return null;
            }
            final MessageLite prototype;
            try {
                prototype = (MessageLite) ((Class<?>) type).getMethod("getDefaultInstance").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a generated message: " + type, e);
            }
            return body -> {
                try {
                    return prototype.getParserForType().parseFrom(body.byteStream());
                } finally {
                    body.close();
                }
            };
        }
    }
}
