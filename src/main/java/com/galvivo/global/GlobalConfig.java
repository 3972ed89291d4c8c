/*
 * Reads key/value settings from the shared GlobalConfigModel and refreshes that model from the
 * server. fetchFromServer requests the config list from BaseConfig.API_HOST. On a reply with code
 * 200 and a non-null list, it saves the list on a ThreadPools worker, which makes it the model
 * every later read sees. It then notifies the listener on the UI thread and starts native crash
 * capture if the new base config enables it. Lookups prefer the key with "_" and the package name
 * appended over the plain key, and getConfig parses the chosen value with Gson.
 */
package com.galvivo.global;

import android.text.TextUtils;
import android.util.Log;

import com.galvivo.config.ConfigAppBase;
import com.galvivo.engineer.LogUtil;
import com.galvivo.nativec.BaseNativeJNI;
import com.galvivo.net.BaseApiService;
import com.galvivo.net.OnHttpListener;
import com.galvivo.net.RxTransformer;
import com.galvivo.utils.BaseConfig;
import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.thread.ThreadPools;
import com.galvivo.utils.thread.UIHandlerUtils;
import com.galvivo.utils.utils.GsonHelper;

public class GlobalConfig {
    private static GlobalConfig instance;

    private String cloudConfigUrl() {
        return BaseConfig.API_HOST + "/api/v2/config/getConfigList.do?brief=true";
    }

    /**
     * The outer check skips locking once the instance exists; the inner one stops two threads that
     * both saw null from creating two instances.
     */
    public static GlobalConfig getInstance() {
        if (instance == null) {
            synchronized (GlobalConfig.class) {
                if (instance == null)
                    instance = new GlobalConfig();
            }
        }
        return instance;
    }

    /**
     * 初始化native层crash捕捉
     */
    private void initNativeCrash() {
        // Called only after a fetched model is saved, so this reads the newest "config.app.base"
        // value; the native call runs on a new thread of its own.
        if (ConfigAppBase.read().isCrashEnable()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BaseNativeJNI.getInstance().method04();
                }
            }).start();
        }
    }

    /**
     * 从缓存中取出bean对象
     *
     * @param keyName
     */
    public GlobalConfigModel.ConfigListBean getConfigItem(String keyName) {
        if (GlobalConfigModel.getInstance() == null)
            return null;
        // Returns the first entry whose keyName equals keyName, or null; unlike
        // getStringOrDefault, it does not try the package-name variant first.
        return GlobalConfigModel.getInstance().getConfigBean(keyName);
    }

    /**
     * 从配置表中读取一个配置
     *
     * @param key          配置表中的key
     * @param jsonClass    和配置关联的类
     * @param defaultValue 默认值
     * @param <T>          泛型类
     * @return 一个配置关联的实体类对象
     */
    public <T> T getConfig(String key, Class<T> jsonClass, T defaultValue) {
        try {
            // A null default means a missing or empty value falls through to defaultValue; text
            // that Gson cannot parse is caught and also yields defaultValue.
            String json = getStringOrDefault(key, null);
            if (TextUtils.isEmpty(json))
                return defaultValue;
            else
                return GsonHelper.getInstance().fromJson(json, jsonClass);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取string配置
     * 包名匹配的配置优先
     *
     * @param key          配置表中的key
     * @param defaultValue 默认值
     */
    public String getString(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }

    /**
     * 获取string配置
     * 包名匹配的配置优先
     *
     * @param key          配置表中的key
     * @param defaultValue 默认值
     */
    public String getStringOrDefault(String key, String defaultValue) {
        // For key "k" in package "p", the lookup tries "k_p" first and falls back to "k" only if
        // that is null or empty; a null or empty value under both keys gives defaultValue.
        if (GlobalConfigModel.getInstance() == null) {
            return defaultValue;
        }
        //1. 应用包名匹配
        String value = GlobalConfigModel.getInstance().getValue(key + "_" + GlobalApp.getContext().getPackageName());
        //2. 普通key
        if (TextUtils.isEmpty(value)) {
            value = GlobalConfigModel.getInstance().getValue(key);
        }
        if (!TextUtils.isEmpty(value))
            return value;
        return defaultValue;
    }

    /**
     * listener may be null. Otherwise it gets onConfigFailed on a request error or on a reply
     * without code 200 and a list, and onConfigLoaded after a successful save.
     */
    public void fetchFromServer(IGlobalConfigListener listener) {
        Log.d("GlobalConfig", "初始化云配置 .....");
        BaseApiService.getInstance()
                .get(cloudConfigUrl())
                .compose(RxTransformer.IO_MAIN)
                .subscribe(new OnHttpListener<GlobalConfigModel>() {
                    private static void notifyListener(IGlobalConfigListener listener, GlobalConfigModel model) {
                        if (listener != null) {
                            listener.onConfigLoaded(model);
                        }
                    }

                    // Runs on a ThreadPools worker, and the save finishes before the callback is
                    // posted, so the listener already sees the new model through getInstance.
                    private void saveAndNotify(GlobalConfigModel model, IGlobalConfigListener listener) {
                        model.save();
                        UIHandlerUtils.getInstance().post(() -> notifyListener(listener, model));

                        //更新配置开始检测crash
                        initNativeCrash();
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        if (listener != null) {
                            listener.onConfigFailed();
                        }
                        return super.onError(e);
                    }

                    @Override
                    public void onSuccess(GlobalConfigModel model) {
                        // getConfigList returns data, so this check also guards the loop; an empty
                        // list still counts as success and replaces the stored config.
                        if (model.getCode() == 200 && model.getConfigList() != null) {
                            for (GlobalConfigModel.ConfigListBean bean : model.data) {
                                LogUtil.log("GlobalConfig", "global config " + "name=" + bean.getKeyName() + "bean=" + GsonHelper.getInstance().toJson(bean));
                            }
                            ThreadPools.getInstance().execute(() -> saveAndNotify(model, listener));
                        } else if (listener != null) {
                            listener.onConfigFailed();
                        }
                    }

                });

    }

    /**
     * True when the current model, whether restored from preferences or fetched, has a null or
     * empty entry list.
     */
    public boolean isConfigEmpty() {
        return GlobalConfigModel.getInstance().isEmpty();
    }
}
