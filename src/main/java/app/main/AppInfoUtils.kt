package app.main

import android.content.Context
import android.content.pm.PackageInfo

/** The host game's version, read from PackageManager. */
object AppInfoUtils {
    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    fun getAppVersionName(ctx: Context): String? = packageInfo(ctx).versionName

    /** 0 without a context. */
    fun getAppVersionCode(context: Context?): Int =
        if (context == null) 0 else packageInfo(context).longVersionCode.toInt()
}
