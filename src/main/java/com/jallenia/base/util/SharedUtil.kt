/*
 * Wraps the default SharedPreferences of Utils.app with typed save and read overloads plus removal
 * and presence checks. Every call looks the preferences up again and keeps no state of its own.
 * Writes go through apply(), so the in-memory value is visible at once while the disk write
 * happens in the background.
 */
package com.jallenia.base.util

import android.content.SharedPreferences
import android.preference.PreferenceManager

object SharedUtil {

    fun clear(key: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        val editor:SharedPreferences.Editor? = sp.edit()
        editor?.remove(key)
        editor?.apply()
    }

    fun clearAll() {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        val editor:SharedPreferences.Editor? = sp.edit()
        // Removes every key in the default preferences file, not only those written through this
        // object.
        editor?.clear()
        editor?.apply()
    }

    /**
     * As an operator, this lets callers write key in SharedUtil.
     */
    operator fun contains(key: String): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        return sp.contains(key)
    }

    /**
     * The overload is picked by the static type of value, and that fixes the stored type.
     * save("n", 1) stores an Int, and a later read("n", 0L) throws ClassCastException instead of
     * returning the default.
     */
    fun save(key: String, value: Boolean) {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        val editor:SharedPreferences.Editor? = sp.edit()
        editor?.putBoolean(key, value)
        editor?.apply()
    }

    /**
     * Returns defValue only when the key is absent; a key stored with another type throws.
     */
    fun read(key: String, defValue: Boolean): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        return sp.getBoolean(key, defValue)
    }

    fun save(key: String, value: Float) {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        val editor:SharedPreferences.Editor? = sp.edit()
        editor?.putFloat(key, value)
        editor?.apply()
    }

    fun read(key: String, defValue: Float): Float {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        return sp.getFloat(key, defValue)
    }

    fun save(key: String, value: Int) {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        val editor:SharedPreferences.Editor? = sp.edit()
        editor?.putInt(key, value)
        editor?.apply()
    }

    fun read(key: String, defValue: Int): Int {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        return sp.getInt(key, defValue)
    }

    fun save(key: String, value: Long) {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        val editor:SharedPreferences.Editor? = sp.edit()
        editor?.putLong(key, value)
        editor?.apply()
    }

    fun read(key: String, defValue: Long): Long {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        return sp.getLong(key, defValue)
    }

    fun save(key: String, value: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        val editor:SharedPreferences.Editor? = sp.edit()
        editor?.putString(key, value)
        editor?.apply()
    }

    /**
     * The return type is nullable because getString's is. With a non-null default it falls back to
     * defValue when the key is missing.
     */
    fun read(key: String, defValue: String): String? {
        val sp = PreferenceManager.getDefaultSharedPreferences(Utils.app)
        return sp.getString(key, defValue)
    }
}
