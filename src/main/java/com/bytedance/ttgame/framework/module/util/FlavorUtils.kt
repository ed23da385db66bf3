/*
 * Both compare the core BuildConfig.FLAVOR with a fixed name; any other flavor gives false for
 * both.
 */
package com.bytedance.ttgame.framework.module.util

import com.bytedance.ttgame.core.BuildConfig

fun isI18nFlavor(): Boolean = BuildConfig.FLAVOR == "i18n"

fun isCnFlavor(): Boolean = BuildConfig.FLAVOR == "cn"
