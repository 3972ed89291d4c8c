/*
 * Handles the raw body of a cache-config request. Because the type argument is ResponseBody,
 * OnHttpListener passes the body through unconverted. The body is parsed as a BaseResult envelope
 * of GlobalConfigModel.ConfigListBean, and its data reaches callback only when the code is 200 and
 * data is present. Request errors go to the inherited logging, and read or parse failures are
 * printed and dropped.
 */
package com.galvivo.global;

import android.util.Log;

import com.galvivo.net.BaseResult;
import com.galvivo.net.OnHttpListener;
import com.galvivo.utils.utils.GsonWrapper;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

class CacheConfigListener extends OnHttpListener<ResponseBody> {
    /**
     * Must be set before the response arrives; it receives the ConfigListBean, and while null the
     * result is parsed and dropped.
     */
    Function1 callback;

    @Override
    public boolean onError(Throwable e) {
        return super.onError(e);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            // string() reads and closes the body, so it can be read only once.
            String json = body.string();
            Log.d("GlobalConfig", "requestCacheConfig=" + json);
            BaseResult<GlobalConfigModel.ConfigListBean> result = GsonWrapper.getGson().fromJson(json, new TypeToken<BaseResult<GlobalConfigModel.ConfigListBean>>() {}.getType());
            // An empty body makes Gson return null; the NullPointerException that follows is
            // caught below like any parse error.
            if (result.getCode() == 200) {
                if (result.getData() != null) {
                    if (callback != null) {
                        callback.invoke(result.getData());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
