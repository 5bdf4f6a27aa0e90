// Stand-in of the device's advertising id service (not rebuilt): reads the id from the device's secure settings.
package com.inmobi.analyticssdk.analytics.internal.eventsync.util

import android.content.Context
import android.provider.Settings

object AdvertisingIdClient {

    class Info(val adId: String?, val isLimitAdTrackingEnabled: Boolean)

    /**
     * The secure settings advertising_id and limit_ad_tracking; absent, null and false.
     */
    fun getAdvertisingIdInfo(context: Context): Info = Info(
        Settings.Secure.getString(context.contentResolver, "advertising_id"),
        Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking", 0) == 1
    )
}
