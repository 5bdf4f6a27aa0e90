/*
 * Exposes a config library to the app. Typed getters read stored values through
 * DatastorePreferences, and downloadAllConfigs picks a Firebase or API source by config type and
 * starts its download. getHash returns the library's string hash map. The class holds no state;
 * each download builds a new impl object and calls its getInstance().
 */
package com.inmobi.coremodule.remoteConfig

import android.content.Context
import com.inmobi.configsdk.DatastorePreferences
import com.inmobi.configsdk.RemoteConfigHash
import com.inmobi.configsdk.apiConfig.ApiConfigImpl
import com.inmobi.configsdk.firebase.FirebaseConfigImpl
import com.inmobi.contracts.RemoteConfigType

/**
 * Local class to expose functionality of RemoteConfig lib to the app:
 * reading stored config values and downloading configs
 */
class RemoteConfig {

    fun getStringConfig(context: Context, key: String): String {
        return DatastorePreferences.getStringConfig(context, key)
    }

    fun getBooleanConfig(context: Context, key: String): Boolean {
        return DatastorePreferences.getBooleanConfig(context, key)
    }

    fun getLongConfig(context: Context, key: String): Long {
        return DatastorePreferences.getLongConfig(context, key)
    }

    fun downloadAllConfigs(
        context: Context,
        remoteConfigType: RemoteConfigType?,
        publisherId: String,
    ) {
        // Any enum value other than the two named ones reaches the empty else branch, so no
        // download starts for it.
        when (remoteConfigType) {
            RemoteConfigType.FIREBASE_CONFIG -> FirebaseConfigImpl().getInstance()
                .downloadAllConfigs(context, publisherId)

            RemoteConfigType.SWISH_CONFIG -> ApiConfigImpl().getInstance()
                .downloadAllConfigs(context, publisherId)

            // No type given: fall back to the API config
            null -> ApiConfigImpl().getInstance().downloadAllConfigs(context, publisherId)

            else -> {}
        }
    }

    fun getHash(): HashMap<String, String> {
        return RemoteConfigHash.getRemoteStringHash()
    }


}
