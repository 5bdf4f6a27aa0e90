/*
 * Tests the extension mappers between the library models (packages, recommendation features,
 * stubs, default apps and deal items) and the core types App, CorePackages, AttributionApps and
 * CoreDeals. Some mappers turn a null into the text "null" and others into an empty string.
 * Installed-package info from the device is used only by the attribution mapper.
 */
package com.inmobi.coremodule

import com.inmobi.contracts.DefaultApp
import com.inmobi.coremodule.attribution.AttributionApps
import com.inmobi.coremodule.deals.CoreDeals
import com.inmobi.coremodule.model.App
import com.inmobi.coremodule.model.AppType
import com.inmobi.coremodule.model.fromStubToApp
import com.inmobi.coremodule.model.fromStubsToApps
import com.inmobi.coremodule.model.toApp
import com.inmobi.coremodule.model.toAppPackage
import com.inmobi.coremodule.model.toAppPackages
import com.inmobi.coremodule.model.toApps
import com.inmobi.coremodule.model.toAttributionApps
import com.inmobi.coremodule.model.toAttributionAppsList
import com.inmobi.coremodule.model.toCoreDeals
import com.inmobi.coremodule.model.toCoreDealsList
import com.inmobi.coremodule.model.toCorePackage
import com.inmobi.coremodule.model.toCorePackages
import com.inmobi.coremodule.model.toDefaultApp
import com.inmobi.coremodule.model.toListApps
import com.inmobi.coremodule.model.toListDefaultApps
import com.inmobi.coremodule.model.toRecommendedApp
import com.inmobi.coremodule.model.toShoppingApps
import com.inmobi.coremodule.packages.AppSelectedStatus.NOT_DECIDED
import com.inmobi.coremodule.packages.AppSelectedStatus.SELECTED
import com.inmobi.coremodule.packages.AppStatus.OPENED
import com.inmobi.coremodule.packages.AppStatus.UNOPENED
import com.inmobi.coremodule.packages.CorePackages
import com.inmobi.coremodule.packages.CoreShoppingApps
import com.inmobi.coremodule.recommendation.CoreRecommendedApps
import com.inmobi.coremodule.stub.StubEntity
import com.inmobi.dealsmodule.entities.deals.DealItem
import com.inmobi.packagesmodule.entities.PackageModel
import com.inmobi.recommendations.entities.Feature
import org.junit.Assert.assertEquals
import org.junit.Test

class MappingsTest : SdkTest() {

    @Test
    fun packagesMapToCorePackagesAndApps() {
        val models = listOf(PackageModel("com.a", "A"), PackageModel(null, null))
        // toCorePackages sets isShopping to false and writes a null name as "null". toAppPackages
        // sets it to true and uses "" instead, while toShoppingApps keeps "null".
        assertEquals(listOf(CorePackages("com.a", "A", false), CorePackages("null", "null", false)), models.toCorePackages())
        assertEquals(listOf(CorePackages("com.a", "A", true), CorePackages("", "", true)), models.toAppPackages())
        assertEquals(listOf(CoreShoppingApps("com.a"), CoreShoppingApps("null")), models.toShoppingApps())

        val installed = CorePackages("com.a", "A", true, SELECTED, OPENED)
        val app = App("com.a", "A", AppType.INSTALLED, SELECTED, true, OPENED)
        assertEquals(listOf(app), listOf(installed).toListApps())
        // Mapping back always gives UNOPENED, even though the App was OPENED.
        assertEquals(CorePackages("com.a", "A", true, SELECTED, UNOPENED), app.toAppPackage())
    }

    @Test
    fun recommendationsMapToAppsAndAttributionPreferringUriToTrackingUrl() {
        val feature = Feature("com.r", "img", "Title", "cat", "short", "big", "vta", "", "track", "genre", "web", 3)
        val recommended = feature.toRecommendedApp()
        // Every feature field is copied in order, and the priority 3 is kept.
        assertEquals(CoreRecommendedApps("com.r", "img", "Title", "cat", "short", "big", "vta", "", "track", "genre", "web", 3), recommended)
        // A null image or title becomes "".
        assertEquals(feature.copy(img = null, title = null).toRecommendedApp(), recommended.copy(imgUrl = "", title = ""))

        // The uri is empty here, so storeUrl falls back to the tracking URL "track".
        val app = App("com.r", "Title", AppType.RECOMMEND, logoImg = "img", storeUrl = "track", vtaUrl = "vta")
        assertEquals(listOf(app), listOf(recommended).toApps())
        // A non-empty uri wins over the tracking URL.
        assertEquals("market://r", recommended.copy(uri = "market://r").toApp().storeUrl)

        // The install time 1234 from the device goes into the attribution row.
        installApp("com.r", firstInstallTime = 1234)
        assertEquals(listOf(AttributionApps("com.r", "track", false, 1234, 0)), listOf(recommended).toAttributionAppsList(this.app))
        assertEquals(AttributionApps("com.x", "market://x", false, 0, 0), recommended.copy(packageName = "com.x", uri = "market://x").toAttributionApps(this.app))
    }

    @Test
    fun stubsDefaultAppsAndDealsMap() {
        val stub = StubEntity("com.s", "Stub", "cat", "short", "logo", "big", "vta", "", "track", "web", "genre")
        // A stub becomes a STUB app that is SELECTED, OPENED and not a shopping app, with the
        // tracking URL as its store URL while uri is empty.
        val stubApp = App("com.s", "Stub", AppType.STUB, SELECTED, false, OPENED, "logo", "track", "vta", "genre", "web")
        assertEquals(stubApp, stub.fromStubToApp())
        assertEquals(listOf(stubApp.copy(storeUrl = "uri")), listOf(stub.copy(uri = "uri")).fromStubsToApps())
        // The package row takes only the name and label, with false for shopping and SELECTED.
        assertEquals(CorePackages("com.s", "Stub", false, SELECTED), stub.toCorePackage())

        val default = DefaultApp("com.d", "D", "logo", "store", 7)
        // A default app is SELECTED, OPENED and a shopping app, has empty vta, genre and web
        // fields, and keeps the resource id 7.
        val defaultApp = App("com.d", "D", AppType.DEFAULT_APP, SELECTED, true, OPENED, "logo", "store", "", "", "", 7)
        assertEquals(defaultApp, default.toApp())
        assertEquals(listOf(defaultApp), listOf(default).toListDefaultApps())
        // Type and selection status are dropped, so an INSTALLED, NOT_DECIDED App maps to the same
        // default app.
        assertEquals(default, App("com.d", "D", AppType.INSTALLED, NOT_DECIDED, logoImg = "logo", storeUrl = "store", logoImgRes = 7).toDefaultApp())

        val item = DealItem("L", "S", "desc", "5", "img", "link", "list", "o1", "o2", "o3", "9", 4, "dark")
        // The integer sortOrder 4 becomes the text "4".
        assertEquals(listOf(CoreDeals("L", "S", "desc", "5", "img", "link", "list", "o1", "o2", "o3", "9", "4", "dark")), listOf(item).toCoreDealsList())
        val sparse = item.copy(description = null, sortOrder = null).toCoreDeals()
        // A null description becomes "", but a null sortOrder becomes "null".
        assertEquals("" to "null", sparse.description to sparse.sortOrder)
    }
}
