/*
 * Gives the app typed getters and setters over one private SharedPreferences file, reached through
 * a PreferencesRepository created on first use. The generic save/get methods take any key, while
 * each named pair fixes its key so the writer and the reader agree; for example,
 * saveEnrichExpanded and getDealsExpanded share KEY_EXPANDED. Writes go through the repository's
 * commit-based put methods, except setBottomCategoryStubShown, which uses the repository property
 * and its apply write. A key must be read with the same type it was written with, because
 * SharedPreferences throws ClassCastException on a type mismatch.
 */
package com.inmobi.coremodule.preference

import android.app.Application
import com.inmobi.utilmodule.constants.GlobalConstants.WidgetStatus

class Preferences(private val application: Application) {

    /**
     * Built on the first call of any method rather than in the constructor, so creating
     * Preferences does not open the preferences file; the lazy delegate is synchronized by
     * default, so concurrent first calls share one instance.
     */
    val preferencesRepository by lazy { PreferencesRepository(application) }

    fun saveString(key: String, value: String) {
        preferencesRepository.putString(key, value)
    }

    fun getString(key: String): String {
        return preferencesRepository.getString(key, "")
    }

    fun saveBoolean(key: String, value: Boolean) {
        preferencesRepository.putBoolean(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return preferencesRepository.getBoolean(key, false)
    }

    fun saveInt(key: String, value: Int) {
        preferencesRepository.putInt(key, value)
    }

    fun getInt(key: String, defVal: Int = 0): Int {
        return preferencesRepository.getInt(key, defVal)
    }

    // Longs are stored as strings
    fun saveLong(key: String, value: Long) {
        // toString gives plain decimal text, so 1700 is stored as "1700", which getLong parses
        // back.
        preferencesRepository.putString(key, value.toString())
    }

    fun getLong(key: String): Long {
        // A missing key yields "0", so the result is 0L; a key holding non-numeric text, such as
        // one written by saveString, makes toLong throw NumberFormatException.
        val str = preferencesRepository.getString(key, "0")
        return str.toLong()
    }

    fun isWidgetPlaced(): Boolean {
        return preferencesRepository.getBoolean("FOLDER_PREF_WIDGET_PLACED", false)
    }

    fun isDealsExplored(): Boolean {
        return preferencesRepository.getBoolean("FOLDER_DEALS_EXPLORED", false)
    }

    fun saveDealsExplored(isDealsExplored: Boolean) {
        preferencesRepository.putBoolean("FOLDER_DEALS_EXPLORED", isDealsExplored)
    }

    fun getWidgetStatus(): Int {
        // The status is kept as the enum's state Int, so an unset key reads as
        // WidgetStatus.NOT_ADDED.state, and callers get the Int back, not the enum.
        return preferencesRepository.getInt("FOLDER_PREF_WIDGET_STATUS", WidgetStatus.NOT_ADDED.state)
    }

    fun saveWidgetStatus(widgetStatus: WidgetStatus) {
        preferencesRepository.putInt("FOLDER_PREF_WIDGET_STATUS", widgetStatus.state)
    }

    fun saveDealsNotScrolled(isNotScrolled: Boolean) {
        preferencesRepository.putBoolean(PreferencesRepository.KEY_NOT_SCROLLED, isNotScrolled)
    }

    fun getDealsNotScrolled(defValue: Boolean): Boolean {
        return preferencesRepository.getBoolean(PreferencesRepository.KEY_NOT_SCROLLED, defValue)
    }

    fun saveEnrichExpanded(isExpanded: Boolean) {
        preferencesRepository.putBoolean(PreferencesRepository.KEY_EXPANDED, isExpanded)
    }

    fun getDealsExpanded(defValue: Boolean): Boolean {
        return preferencesRepository.getBoolean(PreferencesRepository.KEY_EXPANDED, defValue)
    }

    fun saveAppOpened(isExpanded: Boolean) {
        // Stores isExpanded under FOLDER_OPENED, the key that getAppOpened reads.
        preferencesRepository.putBoolean(PreferencesRepository.FOLDER_OPENED, isExpanded)
    }

    fun getAppOpened(defValue: Boolean): Boolean {
        return preferencesRepository.getBoolean(PreferencesRepository.FOLDER_OPENED, defValue)
    }

    fun saveLastEnrichPosition(currentItem: Int) {
        preferencesRepository.putInt(PreferencesRepository.LAST_PAGER_POSITION, currentItem)
    }

    fun getLastEnrichPosition(defValue: Int): Int {
        return preferencesRepository.getInt(PreferencesRepository.LAST_PAGER_POSITION, defValue)
    }

    fun saveEnrichPagerCount(currentItem: Int) {
        preferencesRepository.putInt(PreferencesRepository.ENRICH_PAGER_COUNT, currentItem)
    }

    fun getEnrichPagerCount(defValue: Int): Int {
        return preferencesRepository.getInt(PreferencesRepository.ENRICH_PAGER_COUNT, defValue)
    }


    fun isFtueInteractionHappened(defValue: Boolean): Boolean {
        return preferencesRepository.getBoolean(
            PreferencesRepository.FOLDER_FTUE_INTERACTION_HAPPENED,
            defValue
        )
    }

    fun saveFtueInteraction(isClicked: Boolean) {
        preferencesRepository.putBoolean(
            PreferencesRepository.FOLDER_FTUE_INTERACTION_HAPPENED,
            isClicked
         )
    }

    fun saveNudgeShown(nudgeShown: Boolean) {
        preferencesRepository.putBoolean(PreferencesRepository.NUDGE_SHOWN, nudgeShown)
    }

    fun getNudgeShown(defValue: Boolean): Boolean {
        return preferencesRepository.getBoolean(PreferencesRepository.NUDGE_SHOWN, defValue)
    }


    fun saveUserOnboarded(userOnboarded: Boolean) {
        preferencesRepository.putBoolean(PreferencesRepository.USER_ONBOARDED, userOnboarded)
    }

    fun getUserOnboarded(defValue: Boolean): Boolean {
        return preferencesRepository.getBoolean(PreferencesRepository.USER_ONBOARDED, defValue)
    }

    fun setBottomCategoryStubShown(bottomCategoryStubShown: Boolean) {
        // Writes through the repository property, which uses apply: the in-memory value changes at
        // once, so getBottomCategoryStubShown sees it right away, while the disk write happens in
        // the background.
        preferencesRepository.bottomCategoryStubShown = bottomCategoryStubShown
    }

    fun getBottomCategoryStubShown(defValue: Boolean = false): Boolean {
        // Reads the same key as the repository property but with a caller-chosen default instead
        // of the property's fixed false.
        return preferencesRepository.getBoolean(PreferencesRepository.FOLDER_BOTTOM_CATEGORY_STUB_SHOWN, defValue)
    }
}
