/*
 * Consumer of one request's outcome as RxTransformer delivers it (a Notification on the main thread):
 * a value goes to onSuccess, converted to the type argument of the subclass (a value of that type, e.g.
 * a ResponseBody or a String, passes through; text or a body is read as JSON into it); an error, or a
 * body that does not convert, goes to onError.
 */
package com.galvivo.net;

import com.galvivo.net.exception.NetworkException;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.utils.GsonWrapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public abstract class OnHttpListener<T> implements Consumer<Notification<Object>> {

    public abstract void onSuccess(T t);

    /** Logs the error as NetworkException maps it; returns whether it was handled here (it is not). */
    public boolean onError(Throwable e) {
        NetworkException exception = NetworkException.parseThrowable(e);
        DLog.e("OnHttpListener", exception.getCode() + " " + exception.getMessage() + " (" + e + ")");
        return false;
    }

    @Override
    public final void accept(Notification<Object> notification) {
        if (notification.isOnError()) {
            onError(notification.getError());
            return;
        }
        T value;
        try {
            value = convert(notification.getValue());
        } catch (Exception e) {
            onError(e);
            return;
        }
        onSuccess(value);
    }

    @SuppressWarnings("unchecked")
    private T convert(Object value) throws Exception {
        Type type = valueType();
        if (type instanceof Class && ((Class<?>) type).isInstance(value)) {
            return (T) value;
        }
        String text;
        if (value instanceof ResponseBody) {
            text = ((ResponseBody) value).string();
        } else if (value instanceof String) {
            text = (String) value;
        } else {
            text = GsonWrapper.getGson().toJson(value);
        }
        if (type == String.class) {
            return (T) text;
        }
        return GsonWrapper.getGson().fromJson(text, type);
    }

    /** The type argument the concrete listener gives (the first one that is not a type variable). */
    private Type valueType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
        }
        return Object.class;
    }
}
