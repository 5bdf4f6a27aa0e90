// Replacement of the absent attribution module: fires an app's call-to-action URL.
package com.inmobi.attributionsdk

import android.app.Application
import com.inmobi.utilmodule.factory.NetworkResponse
import com.inmobi.utilmodule.factory.request

class AttributionSDK private constructor() {

    companion object {
        fun build(application: Application) = AttributionSDK()
    }

    /**
     * GETs [url]: true on a 2xx answer, false on any other answer or failure.
     */
    suspend fun triggerCTA(url: String): Boolean = request(url) { } is NetworkResponse.Success
}
