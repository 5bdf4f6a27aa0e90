// Stand-in of the analytics service (not rebuilt): logs what it is asked and sends nothing.
package com.inmobi.analyticssdk

import android.app.Application
import android.util.Log
import com.inmobi.analyticssdk.analytics.AnalyticsServer
import com.inmobi.analyticssdk.analytics.Event
import com.inmobi.analyticssdk.analytics.external.moengage.MoEngageNotification

class AnalyticsSDK private constructor() {

    companion object {
        private const val TAG = "AnalyticsSDK"

        var adId: String = ""

        fun build(
            application: Application,
            packageName: String,
            networkCallBackPeriodInMinute: Int,
            ccpa: Boolean,
            gdpr: Boolean,
            moengageKey: String,
            moengageNotification: MoEngageNotification
        ): AnalyticsSDK {
            Log.i(TAG, "build $packageName ccpa=$ccpa gdpr=$gdpr key=$moengageKey $moengageNotification")
            return AnalyticsSDK()
        }
    }

    fun trackEvent(event: Event, server: AnalyticsServer) {
        Log.i(TAG, "event ${event.name} ${event.params} to $server")
    }

    fun setUserAttribute(userAttribute: Map<String, String>, server: AnalyticsServer) {
        Log.i(TAG, "user attribute $userAttribute to $server")
    }

    fun endSession() {
        Log.i(TAG, "end session")
    }

    fun overridePrivacyFlags(ccpa: Boolean, gdpr: Boolean) {
        Log.i(TAG, "privacy flags ccpa=$ccpa gdpr=$gdpr")
    }
}
