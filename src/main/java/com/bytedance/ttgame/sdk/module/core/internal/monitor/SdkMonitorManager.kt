/*
 * Sets up SDK telemetry and forwards it through MonitorFacade under a single monitor app ID.
 * initMonitor builds a JSON object of device, channel, version and build fields plus caller
 * extras. It registers settings and collect URLs chosen by build flavor and, for the i18n flavor,
 * by region, then initializes the monitor with an InfoProvider. The monitor methods look the
 * monitor up by the same app ID on every call and pass their arguments through; all except
 * getLogTypeSwitch first check isEnabled.
 */
package com.bytedance.ttgame.sdk.module.core.internal.monitor

import android.content.Context
import app.main.AppInfoUtils
import app.main.MonitorFacade
import app.main.MonitorListener
import com.bytedance.ttgame.core.BuildConfig
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.ss.android.common.applog.AppLog
import org.json.JSONObject

object SdkMonitorManager {
    /**
     * Every URL registration, the init call and each monitor lookup use this one key, so they must
     * stay the same value.
     */
    private const val SDK_APP_ID = "YOUR_MONITOR_APP_ID"

    private const val AMERICA_DOMAIN = "https://america.telemetry.example"
    private const val SINGAPORE_DOMAIN = "https://singapore.telemetry.example"

    private var settingsUrlOversea = "$SINGAPORE_DOMAIN/monitor/appmonitor/v2/settings"
    private var collectUrlOversea = "$SINGAPORE_DOMAIN/monitor/collect/"

    /**
     * A getter, so the region is read on each access: the America domain when isAmerica() is true,
     * the Singapore domain otherwise.
     */
    private val SETTINGS_URL
        get() = when(I18nUtils.isAmerica()) {
            true -> "$AMERICA_DOMAIN/monitor/appmonitor/v2/settings"
            false -> "$SINGAPORE_DOMAIN/monitor/appmonitor/v2/settings"
        }

    private val COLLECT_URL
        get() = when(I18nUtils.isAmerica()) {
            true -> "$AMERICA_DOMAIN/monitor/collect/"
            false -> "$SINGAPORE_DOMAIN/monitor/collect/"
        }

    private const val DEFAULT_SETTINGS_URL =
        "https://telemetry.example/monitor/appmonitor/v2/settings"
    private const val DEFAULT_COLLECT_URL = "https://telemetry.example/monitor/collect/"

    fun initMonitor(context: Context?, did: String?, gsdk: SdkConfig?, ext: Map<String, String>?) {
        if (!isEnabled()) {
            return
        }
        val params = JSONObject()
        // A null did, or a null gsdk or field, leaves the key out, since JSONObject.put with a
        // null value removes the mapping.
        params.put("device_id", did)
        params.put("channel", gsdk?.channel)
        params.put("host_aid", gsdk?.appId)
        // The version chosen here depends on isCnFlavor, while the URL choice and getCommonParams
        // depend on isI18nFlavor.
        if (isCnFlavor()) {
            params.put(
                "app_version",
                GameSdkConfig.SDK_VERSION
            )
        } else {
            params.put(
                "app_version",
                GameSdkConfig.GLOBAL_SDK_VERSION
            )
        }
        var update_version_code =
            SdkCoreData.getInstance().config.updateVersionCode //取用户自定义的update_version_code，不设置自定义的则获取宿主的
        // Zero means no custom value was set, so the host app's version code is used; for example,
        // a config value of 0 with host versionCode 120 sends 120.
        if (update_version_code == 0)
            update_version_code = AppInfoUtils.getAppVersionCode(context)
        params.put("update_version_code", update_version_code)
        params.put("git_sha", BuildConfig.GIT_SHA)
        params.put("git_branch", BuildConfig.GIT_BRANCH)
        params.put("sdkVersion", BuildConfig.VERSION_NAME)
        params.put("gm_patch_version", GameSdkConfig.getGMPatchVersion())

        // Extras are written last, so an ext key such as git_sha overwrites the built-in value.
        if (ext != null) {
            for ((key, value) in ext) {
                params.put(key, value)
            }
        }

        // Each list holds a single URL, and the URLs are registered before MonitorFacade.init is
        // called below.
        if (isI18nFlavor()) {
            //海外的埋点上报地址初始化
            MonitorFacade.setSettingsUrls(
                SDK_APP_ID,
                mutableListOf(SETTINGS_URL)
            )
            MonitorFacade.setCollectUrls(
                SDK_APP_ID,
                mutableListOf(COLLECT_URL)
            )
        }else{
            //国内的埋点上报地址初始化
            MonitorFacade.setSettingsUrls(
                SDK_APP_ID,
                mutableListOf(
                    DEFAULT_SETTINGS_URL
                )
            )
            MonitorFacade.setCollectUrls(
                SDK_APP_ID,
                mutableListOf(
                    DEFAULT_COLLECT_URL
                )
            )
        }
        //初始化全家桶
        if (context?.applicationContext != null) {
            // Without an application context, the URLs stay registered but init is skipped; the
            // same params object is passed both directly and to InfoProvider.
            MonitorFacade.init(
                context,
                SDK_APP_ID,
                params,
                InfoProvider(
                    context,
                    params,
                    gsdk
                )
            )
        }
    }

    fun monitorStatusAndDuration(
        serviceName: String?,
        status: Int?,
        duration: JSONObject?,
        logExtr: JSONObject?
    ) {
        if (!isEnabled()) {
            return
        }
        // A null status is sent as 0.
        MonitorFacade.getMonitor(SDK_APP_ID)
            .monitorStatusAndDuration(serviceName, status ?: 0, duration, logExtr)
    }

    fun monitorCommonLog(logType: String?, logExtr: JSONObject?) {
        if (!isEnabled()) {
            return
        }
        MonitorFacade.getMonitor(SDK_APP_ID).monitorCommonLog(logType, logExtr)
    }

    fun monitorEvent(
        serviceName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        logExtr: JSONObject?
    ) {
        if (!isEnabled()) {
            return
        }
        MonitorFacade.getMonitor(SDK_APP_ID)
            .monitorEvent(serviceName, category, metric, logExtr)
    }

    fun getLogTypeSwitch(logType: String): Boolean {
        // This call has no isEnabled guard and goes straight to the monitor.
        return MonitorFacade.getMonitor(SDK_APP_ID)
            .getLogTypeSwitch(logType)
    }

    fun monitorApiError(
        duration: Long,
        sendTime: Long,
        sendUrl: String?,
        sendIp: String?,
        traceCode: String?,
        status: Int,
        extJson: JSONObject?
    ) {
        if (!isEnabled()) {
            return
        }
        MonitorFacade.getMonitor(SDK_APP_ID)
            .monitorApiError(duration, sendTime, sendUrl, sendIp, traceCode, status, extJson)
    }

    fun monitorSLA(
        sendDuration: Long,
        sendTime: Long,
        sendUrl: String?,
        sendIp: String?,
        traceCode: String?,
        status: Int,
        extJson: JSONObject
    ) {
        if (!isEnabled()) {
            return
        }
        MonitorFacade.getMonitor(SDK_APP_ID).monitorSLA(
            sendDuration,
            sendTime,
            sendUrl,
            sendIp,
            traceCode,
            status,
            extJson
        )
    }

    /**
     * Supplies the monitor with the AppLog session key and a set of region and version params.
     */
    class InfoProvider(
        private val context: Context,
        private val json: JSONObject,
        private val sdkConfig: SdkConfig?
    ) : MonitorListener.SessionProvider,
        MonitorListener.ParamsProvider {
        override fun getSessionKey(): String {
            return AppLog.getSessionKey()
        }

        override fun getCommonParams(): Map<String, String> {
            // The map is rebuilt on each call in insertion order. For the i18n flavor it holds
            // gm_region=oversea, gm_version=GLOBAL_SDK_VERSION, host_appid and oversea=1.
            // Otherwise it holds domestic, SDK_VERSION and host_appid, with no oversea key.
            // host_appid is empty when sdkConfig or its appId is null.
            val params = LinkedHashMap<String, String>()
            params["gm_region"] = if (isI18nFlavor()) "oversea" else "domestic"
            params["gm_version"] =
                if (isI18nFlavor()) GameSdkConfig.GLOBAL_SDK_VERSION else GameSdkConfig.SDK_VERSION
            params["host_appid"] = sdkConfig?.appId ?: ""
            if (isI18nFlavor()) params["oversea"] = "1"
            return params
        }
    }

    /**
     * Returns true, so every guarded method above always forwards its call.
     */
    private fun isEnabled(): Boolean {
        return true
    }

}
