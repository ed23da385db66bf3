/*
 * Walks the SDK through the calls a game makes, in order. startGame comes first, installing host
 * version 1.2.3 (42) and handing SdkCoreData its context and config. The session block sets and
 * clears ids through GameSdkConfig while a UniqueIdUtils listener echoes each announced id, and
 * the monitor block initializes SdkMonitorManager and sends one report of each kind. The switch
 * and version blocks read the same Monitor object that SdkMonitorManager reports to. The last
 * block prints two RuntimeInfoProvider samples.
 */
package example

import app.main.ModuleConfigs
import app.main.MonitorFacade
import app.main.RuntimeInfoProvider
import app.main.SampleType
import app.main.UniqueIdUtils
import app.main.VersionReporter
import app.main.startGame
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The game's part: sets the SDK up and calls each job once or twice, printing what comes back.
 * Robolectric is the Android host. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner::class)
class GameExample {
    @Test
    fun run() {
        val config = SdkConfig(appId = "1128", channel = "google_play", region = "America")
        // host app 1.2.3 (42), then SdkCoreData.getInstance().init(app, config)
        val app = startGame(config)

        println("== session")
        // Registered before any setUniqueId so it hears each announced id; UniqueIdUtils reads the
        // id back from GameSdkConfig when it announces.
        UniqueIdUtils.addListener { println("  game heard: unique id is now $it") }
        GameSdkConfig.setAdid("adid-5f1c")
        // As GameSdkConfigTest shows, uid-1001 and uid-1002 each return true and become both
        // current and last; the empty string returns false, empties the current id and leaves last
        // at uid-1002.
        for (id in listOf("uid-1001", "uid-1002", "")) {
            val saved = GameSdkConfig.setUniqueId(id)
            println("setUniqueId(\"$id\") -> $saved; uniqueId=\"${GameSdkConfig.getUniqueId()}\", " +
                    "last=\"${GameSdkConfig.getsUniqueIdLast()}\"")
        }
        GameSdkConfig.setsUserId(778899)
        GameSdkConfig.setAccessToken("token-abc")
        GameSdkConfig.setLoginId()
        println("userId=${GameSdkConfig.getsUserId()}, token=${GameSdkConfig.getAccessToken()}, " +
                "loginId=${GameSdkConfig.getLoginId()}, adid=${GameSdkConfig.getAdid()}")
        // Clears the unique id, the user id (to 0) and the token (to empty), but keeps the adid
        // and the last unique id.
        GameSdkConfig.resetUserInfo()
        println("after resetUserInfo: userId=${GameSdkConfig.getsUserId()}, " +
                "token=\"${GameSdkConfig.getAccessToken()}\", adid=${GameSdkConfig.getAdid()}, " +
                "last=${GameSdkConfig.getsUniqueIdLast()}")

        println("== monitor (null device id, ext overrides channel)")
        // With a null device id the header gets no device_id, and the ext channel replaces
        // google_play. Because updateVersionCode is 0, the host's 42 goes in instead.
        SdkMonitorManager.initMonitor(app, null, config, mapOf("channel" to "google_play_ext"))
        val ext = JSONObject().put("scene", "login")
        SdkMonitorManager.monitorStatusAndDuration("login", 0, JSONObject().put("cost_ms", 320), ext)
        SdkMonitorManager.monitorCommonLog("gsdk_login", ext)
        SdkMonitorManager.monitorEvent("pay", JSONObject().put("sku", "gem_100"), JSONObject().put("amount", 100), ext)
        SdkMonitorManager.monitorApiError(1500, System.currentTimeMillis(), "https://api.gamesdk.example/login", "127.0.0.1", "trace-1", 502, ext)
        SdkMonitorManager.monitorSLA(80, System.currentTimeMillis(), "https://api.gamesdk.example/pay", "127.0.0.1", "trace-2", 200, ext)

        println("== log-type switch (the settings server turns gsdk_version_upload on)")
        // getMonitor hands back the one Monitor kept for this id, so the switch set here is what
        // SdkMonitorManager.getLogTypeSwitch reads.
        val monitor = MonitorFacade.getMonitor("YOUR_MONITOR_APP_ID")
        monitor.setLogTypeSwitch(VersionReporter.VERSION_UPLOAD_LOG_TYPE, true)
        // Only the upload type was switched on here, and switches start off.
        for (logType in listOf(VersionReporter.VERSION_UPLOAD_LOG_TYPE, VersionReporter.OPTIONAL_MODULE_LOG_TYPE)) {
            println("getLogTypeSwitch($logType) -> ${SdkMonitorManager.getLogTypeSwitch(logType)}")
        }

        println("== version reporting")
        // Earlier blocks have already recorded into this monitor, so the count is taken as a
        // baseline.
        val before = monitor.records.size
        VersionReporter(app).reportAllVersions(ModuleConfigs.ModuleConfig())
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for 14 new records (gsdk plus the 13 sub-modules), polling every 20 ms for at most
        // 10 s. On timeout the loop just prints a smaller count.
        while (monitor.records.size < before + 14 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        println("${monitor.records.size - before} version logs reached the monitor")

        println("== runtime info")
        val provider = RuntimeInfoProvider()
        // A null type leaves out the five process figures that JAVA adds.
        println("collect(null) -> ${provider.collect(null)}")
        println("collect(JAVA) -> ${provider.collect(SampleType.JAVA)}")
    }
}
