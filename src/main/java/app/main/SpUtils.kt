package app.main

import android.content.Context
import android.content.SharedPreferences

/** The SDK's values kept across restarts, in one private SharedPreferences file of the app. */
object SpUtils {
    private const val SP_NAME = "gsdk_sp"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, context: Context, default: String?): String? =
        prefs(context).getString(key, default)

    @JvmStatic
    fun putString(key: String, value: String?, context: Context) {
        prefs(context).edit().putString(key, value).apply()
    }
}
