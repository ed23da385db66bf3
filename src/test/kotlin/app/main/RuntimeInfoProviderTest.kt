/*
 * Checks RuntimeInfoProvider.collect under Robolectric. A JAVA sample carries five positive
 * figures of this process, a null sample carries none of them, and a root flag already set on the
 * provider is reported as it stands.
 */
package app.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RuntimeInfoProviderTest {
    private val oomKeys = listOf("vmPeak", "vmSize", "fdCount", "maxFdCount", "threadCount")

    @Test
    fun javaSampleCarriesThisProcessFigures() {
        val info = RuntimeInfoProvider().collect(SampleType.JAVA)

        for (key in oomKeys) assertTrue(key, info.getValue(key).toLong() > 0)
        // VmPeak is the largest the process's virtual size has been, so it cannot be below the
        // current VmSize.
        assertTrue(info.getValue("vmPeak").toLong() >= info.getValue("vmSize").toLong())
        assertEquals("2.9.0-alpha50", info["sdkVersion"])
        assertEquals("false", info["root"])
    }

    @Test
    fun nullSampleAddsNoThreadOomKeys() {
        val info = RuntimeInfoProvider().collect(null)

        for (key in oomKeys) assertFalse(key, info.containsKey(key))
    }

    @Test
    fun rootFlagAlreadySetIsReused() {
        val provider = RuntimeInfoProvider()
        provider.rootFlag = "true"

        assertEquals("true", provider.collect(null)["root"])
    }
}
