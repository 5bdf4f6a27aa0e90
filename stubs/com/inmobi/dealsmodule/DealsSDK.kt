// Replacement of the absent deals module: a list's deals from the deals server.
package com.inmobi.dealsmodule

import android.app.Application
import com.google.gson.Gson
import com.inmobi.dealsmodule.entities.deals.DealsCategoryBody
import com.inmobi.dealsmodule.entities.deals.SwishDeals
import com.inmobi.utilmodule.factory.ApiError
import com.inmobi.utilmodule.factory.NetworkResponse
import com.inmobi.utilmodule.factory.request

class DealsSDK private constructor(private val dealsUrl: String) {

    companion object {
        fun build(application: Application, dealsData: String) = DealsSDK(dealsData)
    }

    /**
     * POSTs the list id and the ad id to the deals URL; null when the server can't be reached.
     */
    suspend fun getSwishDeals(body: DealsCategoryBody, gaid: String?): NetworkResponse<SwishDeals, ApiError>? {
        val json = Gson().toJson(mapOf("listId" to body.listId, "gaid" to gaid))
        return request(dealsUrl, json) { Gson().fromJson(it, SwishDeals::class.java) }
            .takeUnless { it is NetworkResponse.NetworkError }
    }
}
