/*
 * Tests how package lists are put together from three sources: apps on the device, stored rows,
 * and the folder list the server returns for the provider's category. Syncing with the device
 * removes stored rows that are no longer installed and stores installed apps with their device
 * labels. Server matches become SELECTED shopping apps, and an empty or failed answer selects
 * nothing.
 */
package com.inmobi.coremodule

import com.inmobi.coremodule.packages.AppSelectedStatus.NOT_DECIDED
import com.inmobi.coremodule.packages.AppSelectedStatus.SELECTED
import com.inmobi.coremodule.packages.AppStatus.OPENED
import com.inmobi.coremodule.packages.AppStatus.UNOPENED
import com.inmobi.coremodule.packages.CorePackages
import com.inmobi.coremodule.packages.CoreShoppingApps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PackagesTest : SdkTest() {

    /**
     * This is the label format the tests expect for apps on the device; it replaces names stored
     * before.
     */
    private fun label(packageName: String) = "Label of $packageName"

    private fun stored() = io { db.appPackageDao().getAllAppsValue() }.sortedBy { it.packageName }

    @Test
    fun installedAppsAreDeviceAppsPlusStoredRowsStillOnTheDevice() {
        installApp("com.shop.a")
        // com.old.c cannot be launched, yet it is listed because it is both stored and installed.
        // com.gone.d is stored but not installed, so it is left out.
        installApp("com.old.c", launchable = false)
        io { sdk.packages.insertAllPackages(listOf(CorePackages("com.old.c", "C", false), CorePackages("com.gone.d", "D", false))) }

        assertEquals(listOf("com.shop.a", "com.old.c"), io { sdk.packages.getInstalledApps() }.map { it.packageName })

        val updated = CorePackages("com.old.c", "Old C", true, SELECTED, OPENED)
        // The update is checked through the database LiveData, which is read until it holds the
        // new row.
        sdk.packages.updatePackage(updated)
        val fromDb = sdk.packages.getInstalledAppsFromDB().values { it.lastOrNull()?.contains(updated) == true }.last()
        // The database view lists every stored row, including com.gone.d, which is not installed.
        assertEquals(setOf(updated, CorePackages("com.gone.d", "D", false)), fromDb.toSet())
    }

    @Test
    fun selectedAppsAreStoredRowsSyncedWithTheDeviceAndTheFoldersList() {
        installApp("com.shop.a")
        installApp("com.game.b")
        io { sdk.packages.insertAllPackages(listOf(CorePackages("com.gone.d", "D", false, SELECTED))) }
        server.answer("/packages", """[{"packageName":"com.shop.a","appName":"Shop A"}]""")

        val selected = sdk.packages.getSelectedApps().values { it.lastOrNull()?.isNotEmpty() == true }.last()

        // Stored as NOT_DECIDED by the sync with the device, then reported SELECTED as a shopping app.
        val shop = CorePackages("com.shop.a", label("com.shop.a"), true, SELECTED, UNOPENED)
        assertEquals(listOf(shop), selected)
        // The device sync removed com.gone.d and stored both installed apps. Only the server's
        // shopping app is SELECTED and marked as a shopping app.
        assertEquals(listOf(CorePackages("com.game.b", label("com.game.b"), false, NOT_DECIDED, UNOPENED), shop), stored())
        assertEquals(listOf(shop), io { sdk.packages.getSelectedAppsValue() })
        // The category comes from the provider's Shopping folder category.
        assertEquals("/packages?category=Shopping ", server.requests.single())
        val shoppingApps = db.shoppingAppsDao().getAllCoreShoppingApps().values { it.lastOrNull()?.isNotEmpty() == true }
        assertEquals(listOf(CoreShoppingApps("com.shop.a")), shoppingApps.last())
    }

    @Test
    fun cloudSelectionReturnsInstalledAppsThatTheServerNamesAfterWritingEveryInstalledApp() {
        installApp("com.shop.a")
        installApp("com.shop.e")
        installApp("com.game.b")
        io { sdk.packages.insertAllPackages(listOf(CorePackages("com.shop.e", "E", false, NOT_DECIDED, UNOPENED))) }
        // "COM.SHOP.E" matches the installed com.shop.e regardless of case, and com.not.installed
        // is ignored.
        server.answer("/packages", """[{"packageName":"com.shop.a"},{"packageName":"COM.SHOP.E"},{"packageName":"com.not.installed"}]""")

        val cloud = io { sdk.packages.getSelectedAppsFromCloud() }!!.sortedBy { it.packageName }

        // A new shopping app becomes SELECTED and OPENED; a stored NOT_DECIDED one is SELECTED and keeps its state.
        val expected = listOf(
            CorePackages("com.shop.a", label("com.shop.a"), true, SELECTED, OPENED),
            CorePackages("com.shop.e", label("com.shop.e"), true, SELECTED, UNOPENED)
        )
        assertEquals(expected, cloud)
        // Every installed app is written, including com.game.b, which the server did not name, and
        // it stays NOT_DECIDED.
        assertEquals(listOf(CorePackages("com.game.b", label("com.game.b"), false, NOT_DECIDED, UNOPENED)) + expected, stored())
    }

    @Test
    fun emptyOrFailedFolderListSelectsNothing() {
        installApp("com.shop.a")
        server.answer("/packages", "[]")
        assertEquals(emptyList<CorePackages>(), io { sdk.packages.getSelectedAppsFromCloud() })
        server.answer("/packages", "", 500)
        assertEquals(emptyList<CorePackages>(), io { sdk.packages.getSelectedAppsFromCloud() })
        // Even with com.shop.a installed, neither answer writes any row.
        assertTrue(stored().isEmpty())
    }
}
