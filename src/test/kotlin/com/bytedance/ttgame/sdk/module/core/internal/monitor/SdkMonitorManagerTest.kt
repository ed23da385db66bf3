/*
 * Checks how SdkMonitorManager sets up the monitor and forwards reports, by reading back what the
 * recording Monitor kept. The init helper starts the game, runs initMonitor, clears the monitor's
 * records and sends one probe log. It returns that single record, whose header, URL, common params
 * and session key are the ones initMonitor registered. The remaining tests check each report's
 * call name and arguments, and that the log-type switch answers from what was set on the shared
 * monitor.
 */
package com.bytedance.ttgame.sdk.module.core.internal.monitor

import android.app.Application
import app.main.MonitorFacade
import app.main.sdkMonitor
import app.main.startGame
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.ss.android.common.applog.AppLog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkMonitorManagerTest {
    /**
     * Records are cleared after initMonitor and before the probe, so single() fails unless the
     * probe makes exactly one record.
     */
    private fun init(config: SdkConfig, did: String?, ext: Map<String, String>?): MonitorFacade.Record {
        val app: Application = startGame(config)
        SdkMonitorManager.initMonitor(app, did, config, ext)
        val monitor = sdkMonitor()
        SdkMonitorManager.monitorCommonLog("probe", null)
        return monitor.records.single()
    }

    @Test
    fun initMonitorBuildsTheHeaderParams() {
        // Set before init, since the header built by initMonitor is expected to carry it.
        GameSdkConfig.setGMPatchVersion("p3")
        val header = init(SdkConfig("1128", "gp"), null, mapOf("channel" to "gp_ext")).header!!

        // A null device id leaves out device_id, and the ext map's channel beats the config's gp.
        // The config's updateVersionCode of 0 falls back to the host's 42 from startGame.
        assertFalse(header.has("device_id"))
        assertEquals("gp_ext", header.getString("channel"))
        assertEquals("1128", header.getString("host_aid"))
        assertEquals(42, header.getInt("update_version_code"))
        assertEquals("2.9.0-alpha50", header.getString("sdkVersion"))
        assertEquals("p3", header.getString("gm_patch_version"))
    }

    @Test
    fun initMonitorKeepsTheGivenDidAndVersionCode() {
        // A given device id and a non-zero updateVersionCode (7) are kept; without an ext map, the
        // channel stays the config's.
        val header = init(SdkConfig("1128", "gp", updateVersionCode = 7), "did-9", null).header!!

        assertEquals("did-9", header.getString("device_id"))
        assertEquals("gp", header.getString("channel"))
        assertEquals(7, header.getInt("update_version_code"))
    }

    @Test
    fun regionPicksTheCollectDomain() {
        // America picks the America collect domain, and any other region, Europe here, picks the
        // Singapore one.
        assertEquals("https://america.telemetry.example/monitor/collect/",
            init(SdkConfig("1128", region = "America"), null, null).url)
        assertEquals("https://singapore.telemetry.example/monitor/collect/",
            init(SdkConfig("1128", region = "Europe"), null, null).url)
    }

    @Test
    fun reportsReachTheMonitorWithCommonParamsAndSession() {
        val config = SdkConfig("1128", "gp")
        SdkMonitorManager.initMonitor(startGame(config), "did-1", config, null)
        val monitor = sdkMonitor()
        val ext = JSONObject().put("k", "v")

        // A null status is recorded as 0. The SLA's Int duration and send time are recorded as
        // Longs, 7 as 7L.
        SdkMonitorManager.monitorStatusAndDuration("login", null, ext, null)
        SdkMonitorManager.monitorCommonLog("log_type", ext)
        SdkMonitorManager.monitorEvent("pay", ext, null, null)
        SdkMonitorManager.monitorApiError(5, 6, "https://api.example/a", "ip", "t", 500, ext)
        SdkMonitorManager.monitorSLA(7, 8, "https://api.example/b", "ip", "t", 200, ext)

        val records = monitor.records
        assertEquals(
            listOf("monitorStatusAndDuration", "monitorCommonLog", "monitorEvent", "monitorApiError", "monitorSLA"),
            records.map { it.call })
        assertEquals(listOf("login", 0, ext, null), records[0].args)
        assertEquals(listOf(7L, 8L, "https://api.example/b", "ip", "t", 200, ext), records[4].args)
        // Every kind of report carries the same AppLog session key and the same four common
        // params.
        for (record in records) {
            assertEquals(AppLog.getSessionKey(), record.sessionKey)
            assertEquals(
                mapOf("gm_region" to "oversea", "gm_version" to "2.9.0-alpha50", "host_appid" to "1128", "oversea" to "1"),
                record.commonParams)
        }
    }

    @Test
    fun logTypeSwitchAnswersFromTheSettings() {
        startGame(SdkConfig("1128"))
        // sdkMonitor returns the Monitor that getLogTypeSwitch queries, so the switch set here is
        // the one it answers from. A type never set answers false.
        sdkMonitor().setLogTypeSwitch("switched_on", true)

        assertTrue(SdkMonitorManager.getLogTypeSwitch("switched_on"))
        assertFalse(SdkMonitorManager.getLogTypeSwitch("never_sent"))
    }
}
