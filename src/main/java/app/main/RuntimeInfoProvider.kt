/*
 * Gathers a string map of build and runtime facts for a metrics collector. Git SHA, branch, CPU
 * architecture and version are stored once at construction. Each collect call then adds the root
 * flag and, for some sample types, memory, descriptor and thread counts, and returns that same
 * mutable map.
 */
package app.main

import com.bytedance.ttgame.core.BuildConfig
import java.util.HashMap

class RuntimeInfoProvider : MetricsProvider {
    private val runtimeInfo: MutableMap<String, String>

    var rootFlag: String = ""

    init {
        runtimeInfo = HashMap()
        runtimeInfo.put("git_sha", BuildConfig.GIT_SHA)
        runtimeInfo.put("git_branch", BuildConfig.GIT_BRANCH)
        runtimeInfo.put("abi", System.getProperty("os.arch") ?: "")
        runtimeInfo.put("sdkVersion", BuildConfig.VERSION_NAME)
    }

    fun getRuntimeInfo(): Map<String, String> {
        return runtimeInfo
    }

    override fun collect(type: SampleType?): Map<String, String> {
        // Null and other sample types skip the refresh but still return any thread values stored
        // earlier, since entries are never removed.
        if (type == SampleType.JAVA || type == SampleType.LAUNCH || type == SampleType.NATIVE) {
            putThreadOomInfo()
        }
        updateRootFlag()
        return runtimeInfo
    }

    private fun updateRootFlag() {
        // The root check runs only while rootFlag is empty, so its result is cached after the
        // first collect.
        if (rootFlag.isEmpty()) {
            rootFlag = DeviceInfo.isRooted().toString()
        }
        runtimeInfo.put("root", rootFlag)
    }

    private fun putThreadOomInfo() {
        val threadOomInfo = DeviceInfo.getThreadOOMInfo()
        runtimeInfo.put("vmPeak", threadOomInfo.vmPeak.toString())
        runtimeInfo.put("vmSize", threadOomInfo.vmSize.toString())
        runtimeInfo.put("fdCount", threadOomInfo.fdCount.toString())
        runtimeInfo.put("maxFdCount", threadOomInfo.maxFdCount.toString())
        runtimeInfo.put("threadCount", threadOomInfo.threadCount.toString())
    }
}
