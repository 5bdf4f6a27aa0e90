// Replacement of the absent config module: download from the config API, whose URL is the manifest meta-data below.
package com.inmobi.configsdk.apiConfig

import android.content.Context
import com.inmobi.configsdk.DatastorePreferences

class ApiConfigImpl {
    fun getInstance() = this

    fun downloadAllConfigs(context: Context, publisherId: String) =
        DatastorePreferences.download(context, "com.inmobi.configsdk.API_CONFIG_URL", publisherId)
}
