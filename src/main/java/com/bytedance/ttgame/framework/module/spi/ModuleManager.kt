/*
 * Builds a fixed list of sub-modules, each named by one module BuildConfig's APPLICATION_ID, in
 * the order written here. getAllSubModules returns that same list on every call. VersionReporter
 * sends one log for the core as gsdk, then one for each entry in this order, so adding, dropping
 * or reordering an entry changes the 13 entries and 14 logs that VersionReporterTest expects.
 */
package com.bytedance.ttgame.framework.module.spi

import com.bytedance.ttgame.module.abtest.api.BuildConfig as Abtest
import com.bytedance.ttgame.module.cdkey.api.BuildConfig as Cdkey
import com.bytedance.ttgame.module.crash.api.BuildConfig as Crash
import com.bytedance.ttgame.module.fileupload.api.BuildConfig as Fileupload
import com.bytedance.ttgame.module.floating.api.BuildConfig as Floating
import com.bytedance.ttgame.module.gameinfo.api.BuildConfig as Gameinfo
import com.bytedance.ttgame.module.godzilla.api.BuildConfig as Godzilla
import com.bytedance.ttgame.module.loccom.api.BuildConfig as Loccom
import com.bytedance.ttgame.module.log.api.BuildConfig as Log
import com.bytedance.ttgame.module.netdiagnose.api.BuildConfig as Netdiagnose
import com.bytedance.ttgame.module.notice.api.BuildConfig as Notice
import com.bytedance.ttgame.module.privacy.api.BuildConfig as Privacy
import com.bytedance.ttgame.rocketapi.BuildConfig as Rocketapi

/** The SDK's sub-modules: one for each module BuildConfig that ships beside core. */
object ModuleManager {
    class SubModule(val name: String)

    /**
     * The first entry is the abtest module's id, which VersionReporterTest checks by name.
     */
    private val subModules = listOf(
        Abtest.APPLICATION_ID, Cdkey.APPLICATION_ID, Crash.APPLICATION_ID,
        Fileupload.APPLICATION_ID, Floating.APPLICATION_ID, Gameinfo.APPLICATION_ID,
        Godzilla.APPLICATION_ID, Loccom.APPLICATION_ID, Log.APPLICATION_ID,
        Netdiagnose.APPLICATION_ID, Notice.APPLICATION_ID, Privacy.APPLICATION_ID,
        Rocketapi.APPLICATION_ID
    ).map(::SubModule)

    fun getAllSubModules(): List<SubModule> = subModules
}
