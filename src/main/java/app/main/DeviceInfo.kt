package app.main

import java.io.File

object DeviceInfo {
    private val SU_PATHS = listOf(
        "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
        "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"
    )

    /** Figures of this process: memory in kB, counts as they are. */
    class ThreadOOMInfo(
        val vmPeak: Long,
        val vmSize: Long,
        val fdCount: Int,
        val maxFdCount: Long,
        val threadCount: Int
    )

    /** True when an su binary stands in one of the usual system paths. */
    fun isRooted(): Boolean = SU_PATHS.any { File(it + "su").exists() }

    fun getThreadOOMInfo(): ThreadOOMInfo {
        val status = File("/proc/self/status").readLines()
        fun statusValue(key: String): Long =
            status.firstOrNull { it.startsWith("$key:") }
                ?.substringAfter(':')?.trim()?.substringBefore(' ')?.toLongOrNull() ?: 0L
        // "Max open files  <soft limit>  <hard limit>  files": the soft limit is the one in force
        val maxFd = File("/proc/self/limits").readLines()
            .firstOrNull { it.startsWith("Max open files") }
            ?.removePrefix("Max open files")?.trim()?.substringBefore(' ')?.toLongOrNull() ?: 0L
        return ThreadOOMInfo(
            vmPeak = statusValue("VmPeak"),
            vmSize = statusValue("VmSize"),
            fdCount = File("/proc/self/fd").list()?.size ?: 0,
            maxFdCount = maxFd,
            threadCount = statusValue("Threads").toInt()
        )
    }
}
