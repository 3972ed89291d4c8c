/*
 * The app's API calls on the one client of BaseApiService: the proto API (a body posted, an ApiResult
 * protobuf answered) and the plain API (parameters sent as a query, the answer's text returned).
 */
package com.taldetix.tv.net.api;

import com.base.model.proto.ApiResultProto;
import com.galvivo.net.BaseApiService;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class BirdApiService {

    public interface ProtoApi {
        @POST
        Observable<ApiResultProto.ApiResult> postProto(@Url String path, @HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public interface StringApi {
        @GET
        Observable<String> requestData(@Url String path, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);
    }

    public static ProtoApi getProtoApi() {
        return BaseApiService.getInstance().create(ProtoApi.class);
    }

    public static StringApi getStringApi() {
        return BaseApiService.getInstance().create(StringApi.class);
    }
}
