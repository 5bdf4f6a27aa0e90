/*
 * Tests the preferences wrapper. Typed values can be saved and read with defaults, and widget
 * status and UI flags are kept. The repository starts with both consent flags on, the "0000000" ad
 * id and no ad-tracking limit. A long is kept as text, so its string reading is the number and
 * text that is not a number fails to parse as a long.
 */
package com.inmobi.coremodule

import com.inmobi.utilmodule.constants.GlobalConstants.WidgetStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PreferencesTest : SdkTest() {

    @Test
    fun typedValuesAndFlagsAreKept() {
        val preferences = sdk.preferences
        preferences.saveString("name", "folder")
        preferences.saveBoolean("on", true)
        preferences.saveInt("count", 7)
        preferences.saveLong("time", 1500L)
        assertEquals("folder", preferences.getString("name"))
        // A missing string reads as "", a missing long as 0 and a missing int as the default
        // passed in.
        assertEquals("", preferences.getString("missing"))
        assertTrue(preferences.getBoolean("on"))
        assertEquals(7, preferences.getInt("count"))
        assertEquals(3, preferences.getInt("missing", 3))
        // The long saved as 1500 reads back as the text "1500" too.
        assertEquals("1500", preferences.getString("time"))
        assertEquals(1500L, preferences.getLong("time"))
        assertEquals(0L, preferences.getLong("missing"))

        // The status starts as NOT_ADDED's state until one is saved.
        assertEquals(WidgetStatus.NOT_ADDED.state, preferences.getWidgetStatus())
        preferences.saveWidgetStatus(WidgetStatus.ADDED)
        assertEquals(WidgetStatus.ADDED.state, preferences.getWidgetStatus())

        assertFalse(preferences.isDealsExplored() || preferences.isWidgetPlaced())
        preferences.saveDealsExplored(true)
        preferences.saveEnrichExpanded(true)
        preferences.saveDealsNotScrolled(false)
        preferences.saveAppOpened(true)
        preferences.saveFtueInteraction(true)
        preferences.saveNudgeShown(true)
        preferences.saveUserOnboarded(true)
        preferences.saveLastEnrichPosition(2)
        preferences.saveEnrichPagerCount(4)
        preferences.setBottomCategoryStubShown(true)
        assertTrue(preferences.isDealsExplored())
        // Each getter takes a default, and a saved value wins over it. The value written by
        // saveEnrichExpanded is read back through getDealsExpanded.
        assertTrue(preferences.getDealsExpanded(false))
        assertFalse(preferences.getDealsNotScrolled(true))
        assertTrue(preferences.getAppOpened(false))
        assertTrue(preferences.isFtueInteractionHappened(false))
        assertTrue(preferences.getNudgeShown(false))
        assertTrue(preferences.getUserOnboarded(false))
        assertEquals(2, preferences.getLastEnrichPosition(0))
        assertEquals(4, preferences.getEnrichPagerCount(0))
        assertTrue(preferences.getBottomCategoryStubShown())
    }

    @Test
    fun consentFlagsAllowAndAdIdIsAPlaceholderUntilSet() {
        val repository = sdk.preferences.preferencesRepository
        assertTrue(repository.ccpa && repository.gdpr)
        assertEquals("0000000", repository.adId)
        assertFalse(repository.limitAdTracking)
        repository.gdpr = false
        repository.adId = "ad-1"
        repository.limitAdTracking = true
        assertFalse(repository.gdpr)
        assertEquals("ad-1", repository.adId)
        assertTrue(repository.limitAdTracking)
    }

    @Test(expected = NumberFormatException::class)
    fun getLongOfTextThatIsNoNumberThrows() {
        sdk.preferences.saveString("time", "soon")
        // "soon" is not a number, so this read throws NumberFormatException.
        sdk.preferences.getLong("time")
    }
}
