/*
 * Tests the recommended-apps LiveData. It first emits the stored list and then asks the server
 * with the zone, package, ad id and limit-tracking query. A changed list replaces the stored one
 * and resets two folder counters in preferences. An unchanged, failed or empty answer leaves both
 * the list and the counters as they are. The remote fetch returns what the server sends and stores
 * nothing.
 */
package com.inmobi.coremodule

import com.inmobi.coremodule.recommendation.CoreRecommendedApps
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RecommendationTest : SdkTest() {

    private fun feature(packageName: String) =
        """{"packageName":"$packageName","title":"T $packageName","genre":"Games","uri":"market://$packageName","priority":1}"""

    private fun answer(vararg packageNames: String) =
        server.answer("/recommendations", """{"features":[${packageNames.joinToString { feature(it) }}]}""")

    private fun storedNames() = io { sdk.recommendation.getRecommendedAppsValue() }!!.map { it.packageName }

    /**
     * The counters are set away from their reset values, so a reset shows as a change.
     */
    private fun setCounters() {
        sdk.preferences.saveInt("FOLDER_LAUNCH_FOR_STUB_REORDER", 5)
        sdk.preferences.saveInt("FOLDER_LAST_RECOMMENDED_APP_PRIORITY", 2)
    }

    private fun counters() = listOf(
        sdk.preferences.getInt("FOLDER_LAUNCH_FOR_STUB_REORDER"),
        sdk.preferences.getInt("FOLDER_LAST_RECOMMENDED_APP_PRIORITY")
    )

    @Test
    fun changedFreshListReplacesTheStoredOneAndResetsTheFolderCounters() {
        setAdId("ad-3")
        io { db.recommendedAppsDao().insertAll(listOf(recommended("com.old"))) }
        setCounters()
        answer("com.rec.a")

        // The fresh answer waits until the stored list is seen.
        val gate = server.hold("/recommendations")
        val values = sdk.recommendation.getRecommendedApps().values {
            if (it.firstOrNull() == listOf(recommended("com.old"))) gate.countDown()
            it.lastOrNull()?.map { app -> app.packageName } == listOf("com.rec.a")
        }

        assertEquals(listOf(recommended("com.old")), values.first())
        // A changed list sets the launch counter to 0 and the last priority to Int.MAX_VALUE.
        assertEquals(listOf(0, Int.MAX_VALUE), counters())
        // The zone comes from the provider, the package is the app's own package, the ad id is the
        // one set above, and lat is false because ad tracking is not limited.
        assertEquals("/recommendations?zone=zone-7&package=com.inmobi.coremodule&adId=ad-3&lat=false ", server.requests.single())
        assertEquals(recommended("com.rec.a"), io { sdk.recommendation.findSingleRecommendedApp("com.rec.a") })
        assertNull(io { sdk.recommendation.findSingleRecommendedApp("com.unknown") })
        assertEquals("Games", runBlocking { sdk.recommendation.getCategoryFromPackageName("com.rec.a") })
        assertNull(runBlocking { sdk.recommendation.getCategoryFromPackageName("com.unknown") })
    }

    @Test
    fun unchangedFailedOrEmptyFreshListLeavesTheStoredOneAndTheCounters() {
        io { db.recommendedAppsDao().insertAll(listOf(recommended("com.rec.a"))) }
        setCounters()
        // The three cases are the same list as stored, a 500 response, and an empty features
        // array.
        for (send in listOf({ answer("com.rec.a") }, { server.answer("/recommendations", "", 500) }, { answer() })) {
            send()
            sdk.recommendation.getRecommendedApps().values { it.isNotEmpty() }
            // After each answer the loop waits for the request, clears it, and pauses 200 ms so
            // any write would have landed before the check.
            waitUntil { server.requests.isNotEmpty() }
            server.requests.clear()
            Thread.sleep(200)
            assertEquals(listOf("com.rec.a"), storedNames())
            assertEquals(listOf(5, 2), counters())
        }
    }

    @Test
    fun remoteRecommendationsComeStraightFromTheServer() {
        answer("com.rec.a")
        // The fetch is parsed and returned without being stored, and the ad id placeholder is
        // sent.
        assertEquals(listOf(recommended("com.rec.a")), runBlocking { sdk.recommendation.getRemoteRecommendedApps() })
        assertTrue(storedNames().isEmpty())
        assertTrue(server.requests.single().contains("adId=0000000"))

        server.answer("/recommendations", "", 500)
        // A failed response gives an empty list.
        assertEquals(emptyList<CoreRecommendedApps>(), runBlocking { sdk.recommendation.getRemoteRecommendedApps() })
    }
}

/**
 * Other tests use this builder as well; it gives the row that the server feature for the same
 * package is expected to produce.
 */
fun recommended(packageName: String, uri: String = "market://$packageName") =
    CoreRecommendedApps(packageName, "", "T $packageName", "", "", "", "", uri, "", "Games", "", 1)
