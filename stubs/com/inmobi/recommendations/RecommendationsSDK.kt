// Replacement of the absent recommendations module: recommended apps from the recommendations server.
package com.inmobi.recommendations

import android.app.Application
import android.net.Uri
import com.google.gson.Gson
import com.inmobi.recommendations.entities.RecommendedApps
import com.inmobi.utilmodule.factory.ApiError
import com.inmobi.utilmodule.factory.NetworkResponse
import com.inmobi.utilmodule.factory.request

class RecommendationsSDK private constructor(
    private val packageName: String,
    private val zoneId: String,
    private val url: String
) {
    companion object {
        fun build(application: Application, packageName: String, zoneId: String, url: String) =
            RecommendationsSDK(packageName, zoneId, url)
    }

    /**
     * GETs the zone's recommendations for this app and ad id, a JSON object {features: [...]}.
     */
    suspend fun getRecommendedApps(adId: String, isLimitAdTrackingEnabled: Boolean): NetworkResponse<RecommendedApps, ApiError> {
        val query = Uri.parse(url).buildUpon()
            .appendQueryParameter("zone", zoneId)
            .appendQueryParameter("package", packageName)
            .appendQueryParameter("adId", adId)
            .appendQueryParameter("lat", isLimitAdTrackingEnabled.toString())
            .build().toString()
        return request(query) { Gson().fromJson(it, RecommendedApps::class.java) }
    }
}
