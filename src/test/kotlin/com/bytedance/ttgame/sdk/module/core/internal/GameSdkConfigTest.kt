/*
 * Checks GameSdkConfig's session state with the SDK set up by startGame before each test. A unique
 * id is stored as current and last, saved in SharedPreferences and announced to listeners. An
 * empty id returns false and empties the current id while last stays. The adid falls back to its
 * stored value when memory holds none. resetUserInfo clears the session values but keeps the adid
 * and the last id.
 */
package com.bytedance.ttgame.sdk.module.core.internal

import android.app.Application
import app.main.SpUtils
import app.main.UniqueIdUtils
import app.main.startGame
import com.bytedance.ttgame.core.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameSdkConfigTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startGame(SdkConfig(appId = "1128"))
    }

    @Test
    fun setUniqueIdStoresAndAnnouncesTheId() {
        val heard = ArrayList<String>()
        // heard only fills if setUniqueId calls UniqueIdUtils.onUniqueIdUpdated, which reads the
        // id back from GameSdkConfig.
        UniqueIdUtils.addListener { heard.add(it) }

        assertTrue(GameSdkConfig.setUniqueId("uid-1"))

        assertEquals("uid-1", GameSdkConfig.getUniqueId())
        assertEquals("uid-1", GameSdkConfig.getsUniqueIdLast())
        // unique_id_last is read through SpUtils from the same gsdk_sp file and app context, so
        // this proves the id was written to storage, not only to memory.
        assertEquals("uid-1", SpUtils.getString("unique_id_last", app, null))
        assertEquals(listOf("uid-1"), heard)
    }

    @Test
    fun emptyIdOverwritesTheCurrentIdButKeepsTheLast() {
        GameSdkConfig.setUniqueId("uid-2")

        assertFalse(GameSdkConfig.setUniqueId(""))

        assertEquals("", GameSdkConfig.getUniqueId())
        assertEquals("uid-2", GameSdkConfig.getsUniqueIdLast())
    }

    @Test
    fun adidIsReadFromStorageWhenMemoryIsEmpty() {
        // Emptying the in-memory adid makes getAdid fall back to the adid key stored just below.
        GameSdkConfig.setAdid("")
        SpUtils.putString("adid", "adid-from-last-run", app)

        assertEquals("adid-from-last-run", GameSdkConfig.getAdid())
    }

    @Test
    fun resetUserInfoClearsOnlyTheSession() {
        GameSdkConfig.setAdid("adid-1")
        GameSdkConfig.setUniqueId("uid-3")
        GameSdkConfig.setsUserId(7)
        GameSdkConfig.setAccessToken("token")
        // Login way and verify flag are set only so the reset can be seen to clear them too: the
        // way to null and the flag to false.
        GameSdkConfig.setLoginWay("guest")
        GameSdkConfig.setsIsVerify(true)

        GameSdkConfig.resetUserInfo()

        assertEquals("", GameSdkConfig.getUniqueId())
        assertEquals(0L, GameSdkConfig.getsUserId())
        assertEquals("", GameSdkConfig.getAccessToken())
        assertNull(GameSdkConfig.getLoginWay())
        assertFalse(GameSdkConfig.getsIsVerify())
        assertEquals("adid-1", GameSdkConfig.getAdid())
        assertEquals("uid-3", GameSdkConfig.getsUniqueIdLast())
    }
}
