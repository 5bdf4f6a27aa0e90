/*
 * Tests attribution by first downloading a config that turns it on or off with a 24-hour window.
 * It then sends apps whose URLs point at the local /cta path and checks two things: the stored
 * attribution rows and the /cta requests the server recorded. The tests cover four cases. A
 * success fires once and is stored as synced with retryCount 1. Failures raise retryCount until 4
 * and then stop. A disabled config neither fires nor stores anything. The bulk run fires only for
 * recommended apps that are installed and inside the window.
 */
package com.inmobi.coremodule

import com.inmobi.coremodule.attribution.AttributionApps
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AttributionTest : SdkTest() {

    /**
     * The window is 24 hours, and the bulk test places its installs on either side of it.
     */
    private fun attributionConfig(enabled: Boolean) = downloadConfig(
        """{"FOLDER_ATTRIBUTION_CONFIG":{"FOLDER_ATTRIBUTION_SDK_ENABLED":$enabled,"FOLDER_ATTRIBUTION_TIME_WINDOW_IN_HRS":24}}"""
    )

    private fun row(packageName: String) = io { db.attributionAppsDao().getAppByPackageName(packageName) }

    private fun ctaRequests() = server.requests.filter { it.startsWith("/cta") }

    /**
     * The row starts unsynced with both numbers at 0. The bulk test shows that the fourth value
     * holds the app's install time.
     */
    private fun app(packageName: String) = AttributionApps(packageName, server.url("/cta?p=$packageName"), false, 0, 0)

    @Test
    fun attributionFiresTheCtaUrlOnceAndRecordsItSynced() {
        attributionConfig(true)
        server.answer("/cta", "")
        sdk.attribution.sendAttribution(app("com.rec.a"))
        waitUntil { row("com.rec.a")?.isSynced == true }
        // The one successful try counts, so retryCount is 1 and not 0.
        assertEquals(1, row("com.rec.a")!!.retryCount)

        sdk.attribution.sendAttribution(app("com.rec.a"))
        // A call that must not fire leaves nothing to wait for, so a fixed pause gives it time to
        // act before the count is checked.
        Thread.sleep(200)
        assertEquals(listOf("/cta?p=com.rec.a "), ctaRequests())
    }

    @Test
    fun failingAttributionStopsAfterFourTries() {
        attributionConfig(true)
        server.answer("/cta", "", 500)
        // Each failing send raises retryCount by one, and each round waits for the value it should
        // reach, from 1 up to 4.
        for (tries in 1..4) {
            sdk.attribution.sendAttribution(app("com.rec.a"))
            waitUntil { row("com.rec.a")?.retryCount == tries }
        }
        // A fifth send after four failures must leave the row unsynced at 4 and must not add a
        // fifth request.
        sdk.attribution.sendAttribution(app("com.rec.a"))
        Thread.sleep(200)
        assertEquals(AttributionApps("com.rec.a", server.url("/cta?p=com.rec.a"), false, 0, 4), row("com.rec.a"))
        assertEquals(4, ctaRequests().size)
    }

    @Test
    fun disabledAttributionFiresNothing() {
        attributionConfig(false)
        // The app is installed and recommended, so only the disabled flag stops the bulk run from
        // firing.
        installApp("com.rec.a")
        io { db.recommendedAppsDao().insertAll(listOf(recommended("com.rec.a", server.url("/cta")))) }
        sdk.attribution.sendAttribution(app("com.rec.a"))
        sdk.attribution.sendBulkAttribution()
        Thread.sleep(200)
        assertEquals(emptyList<String>(), ctaRequests())
        assertNull(row("com.rec.a"))
    }

    @Test
    fun bulkAttributionFiresInstalledRecommendedAppsAndMarksStaleOnesSynced() {
        attributionConfig(true)
        server.answer("/cta", "")
        val now = System.currentTimeMillis()
        installApp("com.rec.new", firstInstallTime = now)
        // Thirty hours is outside the 24-hour window, so com.rec.old is marked synced with
        // retryCount 0 and no request is made.
        installApp("com.rec.old", firstInstallTime = now - TimeUnit.HOURS.toMillis(30))
        io {
            db.recommendedAppsDao().insertAll(listOf("com.rec.new", "com.rec.old", "com.rec.absent").map { recommended(it, server.url("/cta?p=$it")) })
            // This row already has 4 failed tries, so the bulk run marks it synced without firing
            // it.
            db.attributionAppsDao().insertAll(listOf(AttributionApps("com.rec.tired", server.url("/cta?p=tired"), false, now, 4)))
        }

        sdk.attribution.sendBulkAttribution()

        waitUntil { row("com.rec.new")?.isSynced == true }
        assertEquals(AttributionApps("com.rec.new", server.url("/cta?p=com.rec.new"), true, now, 1), row("com.rec.new"))
        assertEquals(0, row("com.rec.old")!!.retryCount)
        assertEquals(true, row("com.rec.old")!!.isSynced && row("com.rec.tired")!!.isSynced)
        // com.rec.absent is recommended but not installed, so no row is made for it.
        assertNull(row("com.rec.absent"))
        assertEquals(listOf("/cta?p=com.rec.new "), ctaRequests())
    }
}
