package com.bytedance.ttgame.core

/**
 * The game's SDK settings, handed to SdkCoreData.init. An updateVersionCode of 0 means not set;
 * region is the one I18nUtils reads.
 */
class SdkConfig(
    var appId: String? = null,
    var channel: String? = null,
    var updateVersionCode: Int = 0,
    var region: String? = null
)
