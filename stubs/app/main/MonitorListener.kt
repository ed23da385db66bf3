// Stand-in for the app-monitoring suite's provider interfaces (see MonitorFacade).
package app.main

interface MonitorListener {
    interface SessionProvider {
        fun getSessionKey(): String
    }

    interface ParamsProvider {
        fun getCommonParams(): Map<String, String>
    }
}
