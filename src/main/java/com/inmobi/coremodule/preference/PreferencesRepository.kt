/*
 * Wraps one app-private SharedPreferences file with typed get and put helpers, plus properties for
 * consent, ad ID and ad-tracking flags. The put methods save with commit, which writes to disk
 * before returning, while every property setter uses apply, which updates memory at once and
 * writes later. The companion object holds the public keys that Preferences passes in.
 */
package com.inmobi.coremodule.preference

import android.content.Context
import android.content.SharedPreferences

class PreferencesRepository(context: Context) {
    private val name = "FOLDER_CoreModuleSharedPreferences"
    private val FOLDER_CCPA = "FOLDER_CORE_CCPA"
    private val FOLDER_GDPR = "FOLDER_CORE_GDPR"
    private val FOLDER_AD_ID = "FOLDER_AD_ID"

    /**
     * MODE_PRIVATE limits the file to this app; every member reads and writes this one instance.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        // commit blocks the calling thread until the write finishes; its Boolean success result is
        // ignored.
        preferences.edit().putBoolean(key, value).commit()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false) =
        preferences.getBoolean(key, defaultValue)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).commit()
    }

    fun getInt(key: String, defaultValue: Int = 0) = preferences.getInt(key, defaultValue)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).commit()
    }

    /**
     * orEmpty keeps the return type non-null even if getString returns null.
     */
    fun getString(key: String, defaultValue: String = "") = preferences.getString(
        key,
        defaultValue
    ).orEmpty()


    /**
     * ccpa and gdpr both read as true while their keys are unset, so they stay enabled until a
     * setter stores false.
     */
    var ccpa: Boolean
        get() = preferences.getBoolean(FOLDER_CCPA, true)
        set(value) {
            preferences.edit().putBoolean(FOLDER_CCPA, value).apply()
        }

    var gdpr: Boolean
        get() = preferences.getBoolean(FOLDER_GDPR, true)
        set(value) {
            preferences.edit().putBoolean(FOLDER_GDPR, value).apply()
        }

    /**
     * The getter's !! relies on getString returning the non-null default when the key is absent.
     */
    var adId: String
        get() = preferences.getString(FOLDER_AD_ID, "0000000")!!
        set(value) {
            preferences.edit().putString(FOLDER_AD_ID, value).apply()
        }

    var limitAdTracking: Boolean
        get() = preferences.getBoolean(FOLDER_LIMIT_TRACKING, false)
        set(value) {
            preferences.edit().putBoolean(FOLDER_LIMIT_TRACKING, value).apply()
        }

    var bottomCategoryStubShown: Boolean
        get() = preferences.getBoolean(FOLDER_BOTTOM_CATEGORY_STUB_SHOWN, false)
        set(value) {
            preferences.edit().putBoolean(FOLDER_BOTTOM_CATEGORY_STUB_SHOWN, value).apply()
        }

    companion object {
        const val FOLDER_LIMIT_TRACKING = "FOLDER_LIMIT_TRACKING"
        const val KEY_NOT_SCROLLED = "notScrolled"
        const val KEY_EXPANDED = "expanded"
        const val FOLDER_OPENED = "FOLDER_OPENED"
        const val LAST_PAGER_POSITION = "LAST_PAGER_POSITION"
        const val ENRICH_PAGER_COUNT = "ENRICH_PAGER_COUNT"
        const val FOLDER_FTUE_INTERACTION_HAPPENED = "FOLDER_FTUE_INTERACTION_HAPPENED"
        const val NUDGE_SHOWN = "NUDGE_SHOWN"
        const val USER_ONBOARDED = "USER_ONBOARDED"

        const val FOLDER_BOTTOM_CATEGORY_STUB_SHOWN = "FOLDER_BOTTOM_CATEGORY_STUB_SHOWN"
    }
}
