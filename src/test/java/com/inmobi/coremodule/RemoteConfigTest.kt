/*
 * Checks that remote config is downloaded from the URL named in the app's meta-data for the
 * requested config type, and that its values read back as text, Boolean and Long. It also checks
 * that reading the in-app update SDK hands it the downloaded minimum version.
 */
package com.inmobi.coremodule

import com.inmobi.contracts.RemoteConfigType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class RemoteConfigTest : SdkTest() {

    @Test
    fun configsDownloadByTypeAndReadAsTypedValues() {
        setMetaData(
            "com.inmobi.configsdk.API_CONFIG_URL" to server.url("/api"),
            "com.inmobi.configsdk.FIREBASE_CONFIG_URL" to server.url("/firebase")
        )
        server.answer("/api", """{"NAME":"api","ON":true,"COUNT":42}""")
        server.answer("/firebase", """{"NAME":"firebase"}""")
        val config = sdk.remoteConfig

        config.downloadAllConfigs(app, RemoteConfigType.SWISH_CONFIG, "pub-1")
        // Every JSON value is stored as its text, so true and 42 come back as "true" and "42".
        waitUntil { config.getHash() == hashMapOf("NAME" to "api", "ON" to "true", "COUNT" to "42") }
        assertEquals("api", config.getStringConfig(app, "NAME"))
        assertTrue(config.getBooleanConfig(app, "ON"))
        assertEquals(42L, config.getLongConfig(app, "COUNT"))
        config.downloadAllConfigs(app, RemoteConfigType.FIREBASE_CONFIG, "pub-1")
        waitUntil { config.getStringConfig(app, "NAME") == "firebase" }
        // A null type is expected to fetch from the API URL again, as the request list below
        // asserts.
        config.downloadAllConfigs(app, null, "pub-2")
        waitUntil { config.getStringConfig(app, "NAME") == "api" }

        // The server records each request as "URI body"; these GETs have empty bodies, hence the
        // trailing space.
        assertEquals(listOf("/api?publisherId=pub-1 ", "/firebase?publisherId=pub-1 ", "/api?publisherId=pub-2 "), server.requests)
        // Keys that were never downloaded read as "", false and 0 rather than failing.
        assertEquals("", config.getStringConfig(app, "MISSING"))
        assertFalse(config.getBooleanConfig(app, "MISSING"))
        assertEquals(0L, config.getLongConfig(app, "MISSING"))
    }

    @Test
    fun inAppUpdateHelperGetsTheMinimumVersionFromRemoteConfig() {
        downloadConfig("""{"FOLDER_INAPP_UPDATE_MIN_VERSION":42}""")
        sdk.inAppCoreSdk
        // Building inAppCoreSdk is expected to log exactly one InAppCore line carrying the
        // configured minimum.
        assertTrue(ShadowLog.getLogsForTag("InAppCore").single().msg.endsWith("minimum version 42"))
    }
}
