/*
 * Stand-in for MMKV (com.tencent:mmkv): its native library can't load under Robolectric, so this
 * small replacement keeps the same data for real in SharedPreferences, one file per store id.
 * It has only the members that MmkvManager calls.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Set<String>?): Boolean = prefs.edit().putStringSet(key, value).commit()

    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeStringSet(key: String): Set<String>? = prefs.getStringSet(key, null)?.toSet()

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun allKeys(): Array<String> = prefs.all.keys.toTypedArray()

    companion object {
        private lateinit var appContext: Context

        // Returns the files directory itself in this stub, unlike MMKV, whose initialize returns
        // its root, an mmkv folder inside the files directory.
        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext
            return appContext.filesDir.absolutePath
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = MMKV(appContext.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
    }
}
