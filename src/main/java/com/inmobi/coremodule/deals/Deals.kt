/*
 * Gives callers one entry point for a list's deals, creating the deals SDK and the repository
 * lazily on first use and passing that SDK into each repository call.
 */
package com.inmobi.coremodule.deals

import android.app.Application

import androidx.lifecycle.LiveData

import com.inmobi.coremodule.CoreModuleSDK
import com.inmobi.coremodule.database.Resource
import com.inmobi.dealsmodule.DealsSDK

class Deals(application: Application) {

    private val dealsSDK: DealsSDK by lazy {
        DealsSDK.build(application, CoreModuleSDK.build(application).apis.getFolderApplicationProvider().dealsData)
    }

    private val coreDealsRepository: CoreDealsRepository by lazy { CoreDealsRepository(application) }

    fun getDeals(listId: String): LiveData<Resource<List<CoreDeals>>> =
        coreDealsRepository.getDeals(dealsSDK, listId)

}
