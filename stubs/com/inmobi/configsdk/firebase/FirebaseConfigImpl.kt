// Replacement of the absent config module: download of the Firebase-kind config, whose URL is the manifest meta-data below.
package com.inmobi.configsdk.firebase

import android.content.Context
import com.inmobi.configsdk.DatastorePreferences

class FirebaseConfigImpl {
    fun getInstance() = this

    fun downloadAllConfigs(context: Context, publisherId: String) =
        DatastorePreferences.download(context, "com.inmobi.configsdk.FIREBASE_CONFIG_URL", publisherId)
}
