/*
 * Keeps a local table of apps that are both recommended and installed so they can be attributed,
 * and decides which pending records are still worth syncing. All reads and writes go through the
 * DAO obtained from the package database when the repository is built. saveAppsForAttribution
 * fills the table, cleanAppsForAttribution picks the pending rows to sync and retires stale ones,
 * and insertORUpdateAPPForAttribution writes back a single record keyed by package name.
 */
package com.inmobi.coremodule.attribution

import android.app.Application
import com.inmobi.coremodule.database.PackageDatabase
import com.inmobi.coremodule.model.toAttributionAppsList
import com.inmobi.coremodule.packages.Packages
import com.inmobi.coremodule.recommendation.Recommendation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class AttributionRepository(
    private val application: Application,
    private val packages: Packages,
    private val recommendation: Recommendation

) : CoroutineScope {

    /**
     * Coroutines launched from this repository as a scope run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    lateinit var attributionAppsDao: AttributionAppsDao

    init {
        // The database is opened while the repository is constructed.
        attributionAppsDao = PackageDatabase.getDatabase(application).attributionAppsDao()
    }

    suspend fun insertAPPForAttribution(attributionApp: AttributionApps) {
        attributionAppsDao.insert(attributionApp)
    }

    suspend fun saveAppsForAttribution() {
        val installedAppsList = packages.getInstalledApps().map { app -> app.packageName }
        // A null recommendation list becomes empty, so insertAll then receives an empty list.
        val recommendedAppList = recommendation.getRecommendedAppsValue().orEmpty()
        // Only recommended apps whose package name appears among the installed package names are
        // kept; each check scans the installed list.
        val tempAppListToSync =
            recommendedAppList.filter { installedAppsList.contains(it.packageName) }

        attributionAppsDao.insertAll(tempAppListToSync.toAttributionAppsList(application.applicationContext))
    }

    // Apps past the interval or the retry limit are marked synced instead of being returned
    fun cleanAppsForAttribution(timeInterval: Int): ArrayList<AttributionApps> {
        val currentSessionAttributionApps = attributionAppsDao.getAllAppsForAttribution(false)

        val listToSync = ArrayList<AttributionApps>()
        for (app in currentSessionAttributionApps) {
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - app.installedTime
            // toHours truncates, so an app installed 5 h 59 min ago counts as 5 hours and, with
            // timeInterval 5, is still returned for syncing.
            val hours = TimeUnit.MILLISECONDS.toHours(timeDiff)
            // A retry count of 4 or more retires the app even inside the interval.
            if (hours > timeInterval || app.retryCount > 3) {
                app.isSynced = true
                attributionAppsDao.update(app)
            } else {
                listToSync.add(app)
            }
        }
        return listToSync
    }

    fun getAPP(packageName: String): AttributionApps? {
        return attributionAppsDao.getAppByPackageName(packageName)
    }

    suspend fun insertORUpdateAPPForAttribution(attributionApps: AttributionApps) {
        // The lookup by package name decides whether the record is inserted as new or replaces the
        // stored one.
        if (getAPP(attributionApps.packageName) == null) {
            attributionAppsDao.insert(attributionApps)
        } else {
            attributionAppsDao.update(attributionApps)
        }
    }
}
