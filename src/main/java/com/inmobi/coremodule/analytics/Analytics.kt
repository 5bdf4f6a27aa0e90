/*
 * Wraps a lazily built analytics client and sends events and user attributes to its third-party
 * server. The client is assembled on first use from the shared CoreModuleSDK's API provider and
 * the stored consent flags. Every outgoing event or attribute map gets a "time" entry with the
 * current epoch milliseconds. Per-event counters are kept in Preferences so that counts carry over
 * between sessions.
 */
package com.inmobi.coremodule.analytics

import android.app.Application
import com.inmobi.analyticssdk.AnalyticsSDK
import com.inmobi.analyticssdk.analytics.AnalyticsServer
import com.inmobi.analyticssdk.analytics.Event
import com.inmobi.analyticssdk.analytics.external.moengage.MoEngageNotification
import com.inmobi.contracts.MoengageResourceProvider
import com.inmobi.coremodule.CoreModuleSDK
import com.inmobi.coremodule.R
import com.inmobi.coremodule.preference.Preferences

class Analytics(
    private val application: Application,
    private val preferences: Preferences
) {

    /**
     * Built on first use, which requires CoreModuleSDK.build to have returned already; the consent
     * flags are passed as they stand at that moment.
     */
    val analyticsSDK by lazy {
        val provider = CoreModuleSDK.build(application).apis.getFolderApplicationProvider()
        AnalyticsSDK.build(
            application = application,
            packageName = application.packageName,
            networkCallBackPeriodInMinute = 1,
            ccpa = preferences.preferencesRepository.ccpa,
            gdpr = preferences.preferencesRepository.gdpr,
            moengageKey = provider.getMoengageKey(),
            moengageNotification = createMoEngageNotification(provider.getMoengageNotifiResourceProvider())
        )
    }

    /**
     * Starts from this module's default icons and colour; a non-null provider replaces all three,
     * and a null one leaves the defaults.
     */
    private fun createMoEngageNotification(moengageResourceProvider: MoengageResourceProvider?): MoEngageNotification {
        val moEngageNotification = MoEngageNotification(
            defaultSmallIcon = R.drawable.ic_small_notification,
            defaultLargeIcon = R.drawable.ic_large_notification,
            defaultColor = R.color.notification_color
        )
        moengageResourceProvider?.let {
            moEngageNotification.setLargeIcon(moengageResourceProvider.getLargeImageIcon())
            moEngageNotification.setSmallIcon(moengageResourceProvider.getSmallImageIcon())
            moEngageNotification.setNotificationColor(moengageResourceProvider.getNotificationColor())
        }
        return moEngageNotification
    }

    /**
     * Writes into the caller's map and replaces any "time" key it already has.
     */
    fun trackEvents(event: String, params: HashMap<String, String> = HashMap()) {
        params["time"] = System.currentTimeMillis().toString()
        analyticsSDK.trackEvent(Event(event, params), server = AnalyticsServer.THIRD_PARTY_ANALYTICS)
    }

    fun setUserAttribute(params: HashMap<String, String> = HashMap()) {
        params["time"] = System.currentTimeMillis().toString()
        analyticsSDK.setUserAttribute(
            userAttribute = params,
            server = AnalyticsServer.THIRD_PARTY_ANALYTICS
        )
    }

    /**
     * The stored count starts at 0, so the first call saves and sends "1" and the third sends "3",
     * along with the added "time" entry.
     */
    fun incrementAndSetUserAttribute(eventName: String) {
        val prefValue = preferences.getInt(eventName, 0).plus(1)
        preferences.saveInt(eventName, prefValue)
        setUserAttribute(hashMapOf(eventName to prefValue.toString()))
    }

    /**
     * If no event has been sent yet, this call builds the client first.
     */
    fun endEventSyncSession() {
        analyticsSDK.endSession()
    }

}
