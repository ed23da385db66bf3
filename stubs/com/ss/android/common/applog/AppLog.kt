// Stand-in for the analytics SDK, which can't be had here: only the session key the SDK reads.
package com.ss.android.common.applog

import java.util.UUID

object AppLog {
    private val key: String by lazy { UUID.randomUUID().toString() }

    /** One random key, made on the first call and kept for the process. */
    @JvmStatic
    fun getSessionKey(): String = key
}
