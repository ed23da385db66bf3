package app.main

import android.app.Application
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Does the game's part for a test: gives the host app version 1.2.3 (42) and sets up the SDK. */
fun startGame(config: SdkConfig): Application {
    val app = RuntimeEnvironment.getApplication()
    val pm = app.packageManager
    shadowOf(pm).installPackage(pm.getPackageInfo(app.packageName, 0).apply {
        versionName = "1.2.3"; longVersionCode = 42
    })
    SdkCoreData.getInstance().init(app, config)
    return app
}

/** The monitor that SdkMonitorManager reports to, emptied of earlier records. */
fun sdkMonitor(): MonitorFacade.Monitor =
    MonitorFacade.getMonitor("YOUR_MONITOR_APP_ID").apply { records.clear() }
