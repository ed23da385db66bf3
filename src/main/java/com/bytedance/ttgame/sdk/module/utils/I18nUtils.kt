package com.bytedance.ttgame.sdk.module.utils

import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData

object I18nUtils {
    private const val REGION_AMERICA = "america"

    /** True when the game's SdkConfig names America as its region, in any case. */
    fun isAmerica(): Boolean =
        REGION_AMERICA.equals(SdkCoreData.getInstance().config?.region, ignoreCase = true)
}
