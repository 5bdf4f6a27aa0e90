/*
 * Serves recommended apps as LiveData read from the local package database, and refreshes that
 * data from the recommendations SDK. getRecommendedApps passes a DAO query, an SDK fetch and a
 * save step to performGetOperation. That helper first emits the stored rows, then runs the fetch
 * and hands any result to insertAllRecommendedApps. A successful response is mapped to stored
 * entities. If the mapped list differs from the stored one, it replaces the table in a transaction
 * and resets two folder preference values.
 */
package com.inmobi.coremodule.recommendation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.inmobi.analyticssdk.analytics.internal.eventsync.util.AdvertisingIdClient
import com.inmobi.coremodule.database.PackageDatabase
import com.inmobi.coremodule.model.toRecommendedApp
import com.inmobi.coremodule.preference.Preferences
import com.inmobi.recommendations.RecommendationsSDK
import com.inmobi.recommendations.entities.RecommendedApps
import com.inmobi.utilmodule.factory.ApiError
import com.inmobi.utilmodule.factory.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

class CoreRecommendationsRepository(val application: Application) : CoroutineScope {
    /**
     * Lazy, so the database is opened on first use and not when the repository is built.
     */
    private val db : PackageDatabase by lazy {
        PackageDatabase.getDatabase(application)
    }

    private val recommendedAppsDao : CoreRecommendedAppsDao by lazy {
        db.recommendedAppsDao()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The advertising id and the limit-tracking flag come from two separate getAdvertisingIdInfo
     * calls, each awaited before the next starts. The SDK response then becomes the input of
     * saveCallResult.
     */
    fun getRecommendedApps(recommendationsSDK: RecommendationsSDK, preferences: Preferences): LiveData<List<CoreRecommendedApps>> {
        return performGetOperation(
            databaseQuery = { recommendedAppsDao.getRecommendedApps() },
            freshQuery = {
                recommendationsSDK.getRecommendedApps(
                        CoroutineScope(Dispatchers.IO).async {
                            // placeholder id when no advertising id is available
                            AdvertisingIdClient.getAdvertisingIdInfo(application).adId ?: "0000000"
                        }.await()
                        ,CoroutineScope(Dispatchers.IO).async {
                            AdvertisingIdClient.getAdvertisingIdInfo(application).isLimitAdTrackingEnabled
                        }.await()) },
            saveCallResult = { insertAllRecommendedApps(it, preferences) }
        )

    }

    suspend fun getRecommendedAppsValue(): List<CoreRecommendedApps>? {
        return recommendedAppsDao.getRecommendedAppsValue()
    }

    /**
     * This is not suspending, so the DAO lookup runs on the caller's thread.
     */
    fun findSingleRecommendedApp(packageName: String): CoreRecommendedApps ? {
        return recommendedAppsDao.findSingleRecommendedApp(packageName)
    }

    /**
     * The error branches add nothing, so failures, like a null or empty features list, leave the
     * stored recommendations untouched.
     */
    private fun insertAllRecommendedApps(response: NetworkResponse<RecommendedApps, ApiError>, preferences: Preferences) {
        val newRecommendedFeatures = ArrayList<CoreRecommendedApps>()
        when (response) {
            is NetworkResponse.ApiError -> {
            }
            is NetworkResponse.NetworkError -> {
            }
            is NetworkResponse.Success -> {
                response.body.features?.let { features ->
                    newRecommendedFeatures.addAll(features.map {
                        it.toRecommendedApp()
                    })
                }
            }
            is NetworkResponse.UnknownError -> {
            }
        }

        if (newRecommendedFeatures.isNotEmpty())
            updateRecommendedAppsDb(newRecommendedFeatures, preferences)

    }

    private fun updateRecommendedAppsDb(newRecommendedFeatures : ArrayList<CoreRecommendedApps>, preferences: Preferences) {
        // Launches in a fresh IO scope, so insertAllRecommendedApps returns before the comparison
        // and write finish.
        CoroutineScope(Dispatchers.IO).launch {
            // replace the stored recommendations only when the list has changed
            val oldRecommendedFeatures = recommendedAppsDao.getRecommendedAppsValue()
            // The lists are compared element by element in order. The same apps in a different
            // order therefore count as a change and trigger a full replace.
            if (oldRecommendedFeatures != newRecommendedFeatures) db.runInTransaction {
                // The delete, both preference resets and the insert run together inside one
                // database transaction.
                recommendedAppsDao.deleteAll()
                resetFolderLaunchForStubReorder(preferences)
                resetFolderLastRecommendedAppPriority(preferences)
                recommendedAppsDao.insertAll(newRecommendedFeatures)
            }

        }
    }

    private fun resetFolderLaunchForStubReorder(preferences: Preferences) {
        preferences.saveInt("FOLDER_LAUNCH_FOR_STUB_REORDER", 0)
    }

    private fun resetFolderLastRecommendedAppPriority(preferences: Preferences) {
        preferences.saveInt("FOLDER_LAST_RECOMMENDED_APP_PRIORITY", Int.MAX_VALUE)
    }

    private fun <T, A> performGetOperation(databaseQuery: () -> LiveData<T>,
                                           freshQuery: suspend () -> A?,
                                           saveCallResult: suspend (A) -> Unit): LiveData<T> = liveData(Dispatchers.IO) {
        // Observers get the stored rows at once. The block emits nothing after this, so refreshed
        // data must reach them through this source LiveData.
        emitSource(databaseQuery.invoke())
        // A null fetch result skips saving entirely.
        freshQuery.invoke()?.let {
            saveCallResult.invoke(it)
        }
    }

    suspend fun getCategoryFromPackageName(packageName: String) : String ? {
        return recommendedAppsDao.getCategoryFromPackageName(packageName)
    }
}
