package app.main

import android.content.Context
import com.bytedance.ttgame.core.BuildConfig
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import java.util.concurrent.Executors
import org.json.JSONObject

class VersionReporter(private val ctx: Context) {

    companion object {
        const val VERSION_UPLOAD_LOG_TYPE = "gsdk_version_upload"
        const val OPTIONAL_MODULE_LOG_TYPE = "gsdk_optional_module"
    }

    fun reportAllVersions(config: ModuleConfigs.ModuleConfig) {
        // Each call creates its own single-thread executor, so logging stays off the caller's
        // thread and is sent in order: gsdk first, then each submodule. It is shut down once the
        // task is queued, so its thread ends when the logs are sent.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            //上报gsdk版本
            sendVersionLog("gsdk")

            // 上报子模块版本
            val allModules = ModuleManager.getAllSubModules()
            for (module in allModules) {
                sendVersionLog(module.name)
            }
        }
        executor.shutdown()
    }

    private fun sendVersionLog(componentName: String) {
        // Every component reports the same version string; only component_name differs between
        // logs.
        val versionLogData = mapOf(
            "platform" to "android",
            "game_version" to AppInfoUtils.getAppVersionName(ctx),
            "component_name" to componentName,
            "component_version" to BuildConfig.VERSION_NAME //gsdk 和所有模块的版本都用这一个
        )

        val logJson = JSONObject(versionLogData)
        SdkCoreData.getInstance().sendLog(VERSION_UPLOAD_LOG_TYPE, logJson)
    }
}
