/*
 * Fetches the device advertising ID, asks the compliance SDK for CCPA and GDPR data-collection
 * flags, saves both flags in preferences and overrides the analytics SDK's privacy flags with
 * them.
 */
package com.inmobi.coremodule.compliance

import android.app.Application
import com.inmobi.analyticssdk.analytics.internal.eventsync.util.AdvertisingIdClient
import com.inmobi.compliancesdk.ComplianceSDK
import com.inmobi.coremodule.analytics.Analytics
import com.inmobi.coremodule.preference.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Compliance(
    private val application: Application,
    private val preferences: Preferences,
    private val analytics: Analytics
) {

    /**
     * The SDK is built on first use, which happens inside the IO coroutine.
     */
    private val complianceSDK by lazy {
        ComplianceSDK.build(application)
    }

    suspend fun getPrivacyFlags() {
        // The work runs in a new IO scope, so this function returns before the flags are stored
        // and callers cannot await them.
        CoroutineScope(Dispatchers.IO).launch {
            val adIdObj = AdvertisingIdClient.getAdvertisingIdInfo(application)
            val privacyModel =
                complianceSDK.getPrivacyFlags(adIdObj.adId ?: "0000000")
            preferences.preferencesRepository.ccpa = privacyModel.ccpa_collect_data
            preferences.preferencesRepository.gdpr = privacyModel.gdpr_collect_data
            analytics.analyticsSDK.overridePrivacyFlags(
                privacyModel.ccpa_collect_data,
                privacyModel.gdpr_collect_data
            )
        }
    }
}
