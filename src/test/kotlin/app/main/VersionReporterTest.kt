/*
 * Runs a full version report and checks that the monitor gets fourteen logs in order: gsdk first,
 * then each ModuleManager sub-module name. Every log has type gsdk_version_upload and the host
 * version name that startGame installed.
 */
package app.main

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionReporterTest {
    @Test
    fun reportsTheCoreThenEachSubModule() {
        val app = startGame(SdkConfig("1128"))
        val monitor = sdkMonitor()
        val expected = listOf("gsdk") + ModuleManager.getAllSubModules().map { it.name }

        VersionReporter(app).reportAllVersions(ModuleConfigs.ModuleConfig())
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s before checking. A short count then fails the size
        // assertion rather than the loop.
        while (monitor.records.size < 14 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val logs = monitor.records.map { it.args[1] as JSONObject }
        assertEquals(14, logs.size)
        assertEquals(expected, logs.map { it.getString("component_name") })
        assertEquals("com.bytedance.ttgame.module.abtest.api", expected[1])
        for (record in monitor.records) {
            assertEquals("gsdk_version_upload", record.args[0])
            assertEquals("1.2.3", (record.args[1] as JSONObject).getString("game_version"))
        }
    }
}
