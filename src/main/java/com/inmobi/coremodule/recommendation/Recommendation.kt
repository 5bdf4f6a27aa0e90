/*
 * Gives callers recommended apps from two sources: the local Room-backed repository and a remote
 * recommendations SDK. Both sources, and the folder provider they need, are built lazily from the
 * application on first use, so nothing is set up until a method runs. The LiveData path hands the
 * SDK and preferences to the repository. The remote path fetches directly and maps the response
 * without storing it.
 */
package com.inmobi.coremodule.recommendation

import android.app.Application
import androidx.lifecycle.LiveData
import com.inmobi.analyticssdk.analytics.internal.eventsync.util.AdvertisingIdClient
import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.coremodule.CoreModuleSDK
import com.inmobi.coremodule.model.toRecommendedApp
import com.inmobi.coremodule.preference.Preferences
import com.inmobi.recommendations.RecommendationsSDK
import com.inmobi.utilmodule.factory.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Recommendation(val application: Application, private val preferences: Preferences) {


    private val provider: FolderApplicationProvider by lazy {
        CoreModuleSDK.build(application).apis.getFolderApplicationProvider()
    }

    private val zoneId: String by lazy {
        provider.zoneId
    }

    private val coreRecommendationsRepository by lazy {
        CoreRecommendationsRepository(application)
    }

    /**
     * Reads zoneId and provider, so first use of this also builds those lazy values.
     */
    private val recommendationsSDK by lazy {
        RecommendationsSDK.build(
            application,
            application.packageName,
            zoneId,
            provider.recommendedSdkUrl
        )
    }


    fun getRecommendedApps(): LiveData<List<CoreRecommendedApps>> {
        return coreRecommendationsRepository.getRecommendedApps(recommendationsSDK, preferences)
    }

    suspend fun getRecommendedAppsValue(): List<CoreRecommendedApps>? {
        return coreRecommendationsRepository.getRecommendedAppsValue()
    }

    suspend fun getRemoteRecommendedApps(): List<CoreRecommendedApps> {
        // Runs the advertising-id lookup and the request on the IO dispatcher, off the caller's
        // thread.
        return when (val res = withContext(Dispatchers.IO) {
            val client = AdvertisingIdClient.getAdvertisingIdInfo(application)
            // Fall back to a zero id when no advertising id is available
            val id = client.adId ?: "0000000"
            recommendationsSDK.getRecommendedApps(id, client.isLimitAdTrackingEnabled)
        }) {
            is NetworkResponse.Success -> {
                // A success with null features, or any non-success response, yields an empty list
                // rather than an error.
                res.body.features?.map { it.toRecommendedApp() } ?: listOf()
            }
            else -> {
                listOf()
            }
        }
    }

    fun findSingleRecommendedApp(packageName: String): CoreRecommendedApps? {
        return coreRecommendationsRepository.findSingleRecommendedApp(packageName)
    }

    suspend fun getCategoryFromPackageName(packageName: String): String? {
        return coreRecommendationsRepository.getCategoryFromPackageName(packageName)
    }
}
