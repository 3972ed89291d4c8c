/*
 * Stream shapes for the app's requests: the request runs on an io thread and its outcome reaches the
 * main thread as one Notification (the value or the error), which the OnHttp*Listener consumers take
 * apart; the completion is dropped. The proto form also turns an answer whose code is not 200 into a
 * NetworkServerException.
 */
package com.galvivo.net;

import com.base.model.proto.ApiResultProto;
import com.galvivo.net.exception.NetworkServerException;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformer {

    public static final ObservableTransformer<Object, Notification<Object>> IO_MAIN = upstream -> toMain(upstream);

    public static ObservableTransformer<Object, Notification<Object>> protoTransformer() {
        return upstream -> toMain(upstream.map(value -> {
            if (value instanceof ApiResultProto.ApiResult && ((ApiResultProto.ApiResult) value).getCode() != 200) {
                ApiResultProto.ApiResult result = (ApiResultProto.ApiResult) value;
                throw new NetworkServerException(result.getCode() + " " + result.getMsg());
            }
            return value;
        }));
    }

    public static ObservableTransformer<Object, Notification<Object>> stringTransformer() {
        return IO_MAIN;
    }

    private static Observable<Notification<Object>> toMain(Observable<Object> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .materialize()
                .filter(n -> !n.isOnComplete())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
