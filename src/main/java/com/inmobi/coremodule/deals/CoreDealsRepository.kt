/*
 * Serves a deals list as LiveData that first reports loading, then mirrors the stored rows for
 * that list while a network fetch runs on the IO dispatcher. getDeals hands performGetOperation
 * three steps: a DAO query, a network call that first looks up the advertising ID through getGaID,
 * and a save step. A successful response is converted and, when it is non-empty and differs from
 * the stored rows, replaces that list's rows. The observed database source then pushes the new
 * rows to observers, while a null network result emits an error instead.
 */
package com.inmobi.coremodule.deals

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import com.inmobi.analyticssdk.AnalyticsSDK
import com.inmobi.analyticssdk.analytics.internal.eventsync.util.AdvertisingIdClient
import com.inmobi.coremodule.database.PackageDatabase
import com.inmobi.coremodule.database.Resource
import com.inmobi.coremodule.model.toCoreDealsList
import com.inmobi.dealsmodule.DealsSDK
import com.inmobi.dealsmodule.entities.deals.DealsCategoryBody
import com.inmobi.dealsmodule.entities.deals.SwishDeals
import com.inmobi.utilmodule.factory.ApiError
import com.inmobi.utilmodule.factory.NetworkResponse

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CoreDealsRepository(
    val application: Application
) : CoroutineScope {

    private lateinit var coreDealsDao: CoreDealsDao

    /**
     * The DAO is fetched once at construction, and every query and write below goes through it.
     */
    init {
        val db = PackageDatabase.getDatabase(application)
        coreDealsDao = db.dealsDao()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Returns the GAID
     */
    private suspend fun getGaID(): String? =
        CoroutineScope(Dispatchers.IO).async {
            // Runs on IO because the ID lookup blocks; the result is also stored in
            // AnalyticsSDK.adId, with a fixed fallback string when the lookup gives no ID.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
            AnalyticsSDK.adId = adInfo.adId ?: "0000000"
            AnalyticsSDK.adId
        }.await()

    fun getDeals(dealsSDK: DealsSDK, listId: String): LiveData<Resource<List<CoreDeals>>> {
        return performGetOperation(
            databaseQuery = {
                coreDealsDao.getDealsByListId(listId)
            },
            networkQuery = {
                val body = DealsCategoryBody(listId)
                dealsSDK.getSwishDeals(body, getGaID())
            },
            saveCallResult = { deals ->
                insertAllDeals(deals, listId)
            }
        )
    }

    private fun <T, A> performGetOperation(
        databaseQuery: () -> LiveData<T>,
        networkQuery: suspend () -> A?,
        saveCallResult: suspend (A) -> Unit
    ): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        // Loading is emitted first, so observers get a state before any database rows arrive.
        emit(Resource.loading())

        val source = databaseQuery.invoke().map { Resource.success(it) }
        // emitSource keeps forwarding database changes, so rows inserted later by updateDealsDb
        // reach observers without another emit.
        emitSource(source)

        // Only null counts as failure here; ApiError, NetworkError and UnknownError responses are
        // non-null, go to saveCallResult and are dropped there.
        when (val response = networkQuery.invoke()) {
            null -> emit(Resource.error("Network Error", null))
            else -> saveCallResult(response)
        }
    }

    private fun insertAllDeals(
        deals: NetworkResponse<SwishDeals, ApiError>,
        listId: String
    ) {
        val coreDeals = mutableListOf<CoreDeals>()
        when (deals) {
            is NetworkResponse.Success -> {
                // Null data or null items leave the list empty, so nothing is written.
                deals.body.data?.items?.let { coreDeals.addAll(it.toCoreDealsList()) }
            }
            is NetworkResponse.ApiError -> { }
            is NetworkResponse.NetworkError -> { }
            is NetworkResponse.UnknownError -> { }
        }
        // An empty result keeps the stored rows rather than clearing the list.
        if (coreDeals.isNotEmpty())
            updateDealsDb(coreDeals, listId)
    }

    private fun updateDealsDb(deals: List<CoreDeals>, listId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // An unchanged list causes no write; otherwise the old rows are deleted first, so
            // items missing from the new response do not remain.
            if (coreDealsDao.getDealsByListIdValue(listId) != deals) {
                coreDealsDao.deleteAllByListId(listId)
                coreDealsDao.insertAll(deals)
            }
        }
    }

}
