// Stand-in for the app-monitoring suite and its settings and collect servers, which can't be had
// here. It keeps what the SDK hands it per monitor app id, and each monitor call keeps and prints
// the record that the suite would send to the collect URL (a switch query, to the settings URL).
// The log-type switches are what the settings server would send: all off until setLogTypeSwitch,
// standing in for that server.
package app.main

import android.content.Context
import org.json.JSONObject

object MonitorFacade {
    private val settingsUrls = HashMap<String, List<String>>()
    private val collectUrls = HashMap<String, List<String>>()
    private val headers = HashMap<String, JSONObject>()
    private val providers = HashMap<String, Any>()
    private val monitors = HashMap<String, Monitor>()

    fun setSettingsUrls(appId: String, urls: List<String>) {
        settingsUrls[appId] = urls
    }

    fun setCollectUrls(appId: String, urls: List<String>) {
        collectUrls[appId] = urls
    }

    fun <T> init(context: Context, appId: String, header: JSONObject, provider: T)
            where T : MonitorListener.SessionProvider, T : MonitorListener.ParamsProvider {
        headers[appId] = header
        providers[appId] = provider
    }

    fun getMonitor(appId: String): Monitor = monitors.getOrPut(appId) { Monitor(appId) }

    class Record(
        val call: String,
        val args: List<Any?>,
        val header: JSONObject?,
        val commonParams: Map<String, String>?,
        val sessionKey: String?,
        val url: String?
    ) {
        override fun toString() = "$call$args -> $url header=$header " +
                "common=$commonParams session=$sessionKey"
    }

    class Monitor(private val appId: String) {
        val records = java.util.concurrent.CopyOnWriteArrayList<Record>()
        private val switches = HashSet<String>()

        fun setLogTypeSwitch(logType: String, on: Boolean) {
            if (on) switches.add(logType) else switches.remove(logType)
        }

        private fun record(call: String, vararg args: Any?) = record(call, collectUrls, *args)

        private fun record(call: String, urls: Map<String, List<String>>, vararg args: Any?) {
            val provider = providers[appId]
            val record = Record(
                call, args.toList(), headers[appId],
                (provider as? MonitorListener.ParamsProvider)?.getCommonParams(),
                (provider as? MonitorListener.SessionProvider)?.getSessionKey(),
                urls[appId]?.firstOrNull()
            )
            records.add(record)
            println("[monitor $appId] $record")
        }

        fun monitorStatusAndDuration(
            serviceName: String?, status: Int, duration: JSONObject?, logExtr: JSONObject?
        ) = record("monitorStatusAndDuration", serviceName, status, duration, logExtr)

        fun monitorCommonLog(logType: String?, logExtr: JSONObject?) =
            record("monitorCommonLog", logType, logExtr)

        fun monitorEvent(
            serviceName: String?, category: JSONObject?, metric: JSONObject?, logExtr: JSONObject?
        ) = record("monitorEvent", serviceName, category, metric, logExtr)

        fun getLogTypeSwitch(logType: String): Boolean {
            val on = logType in switches
            record("getLogTypeSwitch", settingsUrls, logType, on)
            return on
        }

        fun monitorApiError(
            duration: Long, sendTime: Long, sendUrl: String?, sendIp: String?,
            traceCode: String?, status: Int, extJson: JSONObject?
        ) = record("monitorApiError", duration, sendTime, sendUrl, sendIp, traceCode, status, extJson)

        fun monitorSLA(
            sendDuration: Long, sendTime: Long, sendUrl: String?, sendIp: String?,
            traceCode: String?, status: Int, extJson: JSONObject
        ) = record("monitorSLA", sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)
    }
}
