/*
 * Holds one process-wide instance whose context and config stay null until init runs. I18nUtils
 * reads the region from this config. sendLog passes each log straight to
 * SdkMonitorManager.monitorCommonLog.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager;

import org.json.JSONObject;

public class SdkCoreData {
    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private Context appContext;
    private SdkConfig config;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context and the game's settings; nothing else sets them.
     */
    public void init(Context context, SdkConfig config) {
        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an Activity is not held.
        this.appContext = context.getApplicationContext();
        this.config = config;
    }

    public Context getAppContext() {
        return appContext;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void sendLog(String logType, JSONObject json) {
        SdkMonitorManager.INSTANCE.monitorCommonLog(logType, json);
    }
}
