/*
 * Tests the analytics wrapper by reading the messages logged under the "AnalyticsSDK" tag, in the
 * order they were logged. They check event, attribute and session calls and the notification key
 * and icons. They also check that privacy flags follow the device locale set through Robolectric
 * qualifiers, which ends up both in preferences and in the analytics log.
 */
package com.inmobi.coremodule

import com.inmobi.contracts.MoengageResourceProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

class AnalyticsTest : SdkTest() {

    /**
     * Only the message texts are kept, in log order, so position in the list stands for call
     * order.
     */
    private fun analyticsLog() = ShadowLog.getLogsForTag("AnalyticsSDK").map { it.msg }

    @Test
    fun eventsAndAttributesReachAnalyticsWithThisModulesNotificationLook() {
        sdk.analytics.trackEvents("folder_open", hashMapOf("from" to "home"))
        sdk.preferences.saveInt("opens", 2)
        sdk.analytics.incrementAndSetUserAttribute("opens")
        sdk.analytics.endEventSyncSession()

        // incrementAndSetUserAttribute raised the stored 2 to 3 before it reported the attribute.
        assertEquals(3, sdk.preferences.getInt("opens"))
        // The destructuring needs at least four messages, and their order matters: the build line
        // comes before the event, then the attribute, then the session end.
        val (build, event, attribute, end) = analyticsLog()
        assertTrue(build, build.contains("key=moengage-key"))
        assertTrue(build, build.contains("defaultSmallIcon=${R.drawable.ic_small_notification}, " +
            "defaultLargeIcon=${R.drawable.ic_large_notification}, defaultColor=${R.color.notification_color}"))
        assertTrue(event, event.startsWith("event folder_open {") && "from=home" in event && "time=" in event)
        assertTrue(attribute, attribute.startsWith("user attribute {") && "opens=3" in attribute)
        assertEquals("end session", end)
    }

    @Test
    fun providersNotificationLookReplacesThisModules() {
        // The provider's icons are 11 for large, 12 for small and 13 for the colour. The log line
        // lists small before large, so it should read defaultSmallIcon=12, defaultLargeIcon=11.
        provider.resourceProvider = object : MoengageResourceProvider {
            override fun getLargeImageIcon() = 11
            override fun getSmallImageIcon() = 12
            override fun getNotificationColor() = 13
        }
        sdk.analytics.setUserAttribute()
        assertTrue(analyticsLog()[0].contains("defaultSmallIcon=12, defaultLargeIcon=11, defaultColor=13"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun privacyFlagsFollowTheDevicesCountryIntoPreferencesAndAnalytics() {
        setAdId("ad-9")
        runBlocking { sdk.compliance.getPrivacyFlags() }
        // With the de-DE qualifier the expected result is ccpa=true and gdpr=false. The test waits
        // for the log line instead of reading it at once.
        waitUntil { "privacy flags ccpa=true gdpr=false" in analyticsLog() }
        assertFalse(sdk.preferences.preferencesRepository.gdpr)
        assertTrue(sdk.preferences.preferencesRepository.ccpa)
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun withoutAdIdPrivacyFlagsAreAskedForThePlaceholder() {
        runBlocking { sdk.compliance.getPrivacyFlags() }
        waitUntil { "privacy flags ccpa=false gdpr=true" in analyticsLog() }
        assertFalse(sdk.preferences.preferencesRepository.ccpa)
        // When no ad id is set, the request uses the "0000000" default, and the country 'US' comes
        // from the en-rUS qualifier.
        assertTrue(ShadowLog.getLogsForTag("CoreModule").any { it.msg == "privacy flags for 0000000 in 'US'" })
    }
}
