/*
 * Keeps one process-wide set of developer settings (hosts, logging flags, channel, uuid), stored
 * as a single preference under the key "EngineerConfig". getInstance returns the cached object.
 * Otherwise it restores the object from preferences, or builds defaults and saves them. save
 * writes the object, makes it the shared instance and re-applies the logging switches, so a
 * changed field reaches DLog and HttpLoggingPrinter only after save.
 */
package com.galvivo.engineer;

import com.galvivo.net.ApiDnsManager;
import com.galvivo.net.interceptor.HttpLoggingPrinter;
import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.global.CommonUtilsWrapper;
import com.galvivo.utils.utils.PreferencesUtils;

public class EngineerConfig {

    private static EngineerConfig instance;
    private static String prefKey = "EngineerConfig";

    public String apiHost;
    public String uploadHost;
    public String statHost;
    public String cdnHost;

    public boolean overrideLog; // 是否覆盖log的开关
    public boolean logEnabled;
    public boolean testMode;
    public boolean autoUpdate;
    public boolean forceReload;

    public String channel;

    public String serverHost;
    public String webHost;
    public String uuid;
    public boolean debugMode;
    public boolean showLogger;
    public boolean useTestServer;
    public boolean printHttpLog;
    public boolean enterVisible;

    /**
     * Hosts come from ApiDnsManager, and channel and uuid from CommonUtilsWrapper; debugMode,
     * printHttpLog and the other booleans not set here keep Java's default false.
     */
    public EngineerConfig(){
        loadDnsHosts();
        overrideLog = false;
        logEnabled = false;
        testMode = false;
        autoUpdate = true;
        forceReload = false;
        channel = CommonUtilsWrapper.getChannel(GlobalApp.getContext());
        uuid = CommonUtilsWrapper.getUuid(GlobalApp.getContext());
    }

    /**
     * Observers are notified before either switch changes. debugMode is written to DLog first, and
     * only when overrideLog is true does logEnabled replace it.
     */
    private void applyLogSettings(){
        EngineerObservable.notifyChanged(this);
        DLog.debugEnabled = debugMode;
        HttpLoggingPrinter.setEnabled(printHttpLog);
        if (!overrideLog) {
			return;
		}
        DLog.debugEnabled = logEnabled;
    }

    public static synchronized EngineerConfig getInstance(){
        if(instance != null){
            return instance;
        }

        // A null result means nothing is stored. Defaults are then saved at once, and that save
        // already sets instance and applies the log settings, so on this path both happen twice.
        EngineerConfig cfg = PreferencesUtils.getPreference(GlobalApp.getContext(), prefKey, EngineerConfig.class, null);
        if(cfg == null){
            cfg = new EngineerConfig();
            cfg.save();
        }

        instance = cfg;
        cfg.applyLogSettings();
        return cfg;
    }

    public static EngineerConfig load() {
        return getInstance();
    }

    /** A fresh default config, saved in place of the current one. */
    public static EngineerConfig reset() {
        // Unlike getInstance, this always builds new defaults, so hosts are re-read from
        // ApiDnsManager and any edited values are dropped.
        EngineerConfig cfg = new EngineerConfig();
        cfg.save();
        return cfg;
    }

    /**
     * 保存配置文件
     */
    public synchronized void save(){
        PreferencesUtils.putPreference(GlobalApp.getContext(), prefKey, this, null);

        instance = this;
        applyLogSettings();
        DLog.printObject(this);
    }

    /**
     * 重新加载域名信息
     */
    public void loadDnsHosts(){
        // Overwrites hand-set hosts with ApiDnsManager's current values; they are not persisted
        // until save is called.
        apiHost = ApiDnsManager.getApiHost();
        uploadHost = ApiDnsManager.getUploadHost();
        statHost = ApiDnsManager.getStatHost();
        cdnHost = ApiDnsManager.getCdnHost();
    }
}
