// Replacement of the absent config module: the stored config values, and their download from the config server.
package com.inmobi.configsdk

import android.app.Application
import android.content.Context
import android.net.Uri
import com.inmobi.utilmodule.factory.NetworkResponse
import com.inmobi.utilmodule.factory.request
import com.inmobi.utilmodule.functions.d
import com.inmobi.utilmodule.functions.getMetaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object DatastorePreferences {

    private fun preferences(context: Context) =
        context.getSharedPreferences("FOLDER_RemoteConfig", Context.MODE_PRIVATE)

    fun getStringConfig(context: Context, key: String): String =
        preferences(context).getString(key, "").orEmpty()

    fun getBooleanConfig(context: Context, key: String): Boolean =
        getStringConfig(context, key).toBoolean()

    fun getLongConfig(context: Context, key: String): Long =
        getStringConfig(context, key).toLongOrNull() ?: 0

    /**
     * In the background, GETs the JSON object of key/values from the URL that the app's manifest
     * meta-data names under [urlKey], then stores each value as text.
     */
    internal fun download(context: Context, urlKey: String, publisherId: String) {
        val application = context.applicationContext as Application
        val url = application.getMetaData(urlKey) ?: return d("no $urlKey meta-data: no config download")
        CoroutineScope(Dispatchers.IO).launch {
            val query = Uri.parse(url).buildUpon().appendQueryParameter("publisherId", publisherId).build()
            val response = request(query.toString()) { JSONObject(it) }
            if (response !is NetworkResponse.Success) return@launch d("config download failed from $url")
            val values = response.body.keys().asSequence().associateWith { response.body.get(it).toString() }
            val editor = preferences(context).edit()
            values.forEach { (key, value) -> editor.putString(key, value) }
            editor.commit()
            RemoteConfigHash.values = HashMap(values)
        }
    }
}

object RemoteConfigHash {
    internal var values = HashMap<String, String>()

    /**
     * The values of the last download, as text.
     */
    fun getRemoteStringHash(): HashMap<String, String> = values
}
