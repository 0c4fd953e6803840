package app.ui

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, all in one SharedPreferences file. Fragments pass a nullable context: without
 * one, reads give the default and writes are skipped. Writes use apply(), which updates the
 * in-memory values at once, so a read right after a write sees the new value.
 */
object PrefsUtils {
    private const val PREFS_NAME = "prefs"

    private fun prefs(context: Context?): SharedPreferences? {
        return context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getBoolean(context: Context?, key: String, default: Boolean): Boolean {
        return prefs(context)?.getBoolean(key, default) ?: default
    }

    fun putBoolean(context: Context?, key: String, value: Boolean) {
        prefs(context)?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getString(context: Context?, key: String, default: String): String {
        return prefs(context)?.getString(key, default) ?: default
    }

    fun putString(context: Context?, key: String, value: String) {
        prefs(context)?.edit()?.putString(key, value)?.apply()
    }

    fun getInt(context: Context?, key: String, default: Int): Int {
        return prefs(context)?.getInt(key, default) ?: default
    }

    fun putInt(context: Context?, key: String, value: Int) {
        prefs(context)?.edit()?.putInt(key, value)?.apply()
    }

    fun getLong(context: Context?, key: String, default: Long): Long {
        return prefs(context)?.getLong(key, default) ?: default
    }

    fun putLong(context: Context?, key: String, value: Long) {
        prefs(context)?.edit()?.putLong(key, value)?.apply()
    }
}
