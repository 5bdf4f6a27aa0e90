/*
 * Converts entities from the packages, deals and recommendation modules, and stub records, into
 * core models and then into the App and DefaultApp view types. Null text fields become empty
 * strings. Wherever a store link is chosen, a non-empty uri wins over trackingUrl. Every function
 * is a stateless mapper, and each list version maps element by element, keeping order, so an empty
 * list yields an empty result.
 */
package com.inmobi.coremodule.model

import android.content.Context

import com.inmobi.contracts.DefaultApp
import com.inmobi.coremodule.attribution.AttributionApps
import com.inmobi.coremodule.deals.CoreDeals
import com.inmobi.coremodule.packages.AppSelectedStatus
import com.inmobi.coremodule.packages.AppStatus
import com.inmobi.coremodule.packages.CorePackages
import com.inmobi.coremodule.packages.CoreShoppingApps
import com.inmobi.coremodule.recommendation.CoreRecommendedApps
import com.inmobi.coremodule.stub.StubEntity
import com.inmobi.dealsmodule.entities.deals.DealItem
import com.inmobi.packagesmodule.entities.PackageModel
import com.inmobi.recommendations.entities.Feature
import com.inmobi.utilmodule.functions.getFirstInstallTime

/**
 * Marks every package as not yet decided and passes false as the third argument, unlike
 * toAppPackage, which passes true for the same slot.
 */
fun List<PackageModel>.toCorePackages(): List<CorePackages> = mapTo(ArrayList()) {
    CorePackages(
        it.packageName.toString(),
        it.appName.toString(),
        false,
        AppSelectedStatus.NOT_DECIDED
    )
}
fun List<PackageModel>.toShoppingApps(): List<CoreShoppingApps> = mapTo(ArrayList()) { CoreShoppingApps(it.packageName.toString()) }
/**
 * Each nullable text field falls back to an empty string, while sortOrder is stored as its string
 * form.
 */
fun DealItem.toCoreDeals() = CoreDeals(
    advertiserLogoLargeUrl.orEmpty(),
    advertiserLogoSmallUrl.orEmpty(),
    description.orEmpty(),
    discountPrice.orEmpty(),
    itemImage.orEmpty(),
    linkUrl.orEmpty(),
    listId.orEmpty(),
    offerText1.orEmpty(),
    offerText2.orEmpty(),
    offerText3.orEmpty(),
    originalPrice.orEmpty(),
    sortOrder.toString(),
    theme.orEmpty()
)

fun List<DealItem>.toCoreDealsList(): List<CoreDeals> = map { it.toCoreDeals() }

fun Feature.toRecommendedApp() = CoreRecommendedApps(
    packageName,
    img.orEmpty(),
    title.orEmpty(),
    category.orEmpty(),
    shortDesc.orEmpty(),
    bigImage.orEmpty(),
    vtaUrl.orEmpty(),
    uri.orEmpty(),
    trackingUrl.orEmpty(),
    genre.orEmpty(),
    webUrl.orEmpty(),
    priority
)

/**
 * Differs from toCorePackages by mapping a null name to an empty string and by passing true
 * instead of false.
 */
fun List<PackageModel>.toAppPackages(): Collection<CorePackages> = map {
    it.toAppPackage()
}

private fun PackageModel.toAppPackage() = CorePackages(
    packageName ?: "",
    appName ?: "",
    true,
    AppSelectedStatus.NOT_DECIDED
)

fun CorePackages.toApp() = App(
    packageName,
    appName,
    AppType.INSTALLED,
    isSelected,
    isShopping,
    isOpened
)

/**
 * Picks the store link from uri, or from trackingUrl when uri is empty; for example, uri "" and
 * trackingUrl "t" gives "t". The install time is read per package through the context, and the
 * remaining fields start as false and 0.
 */
fun CoreRecommendedApps.toAttributionApps(context: Context) = AttributionApps(
    packageName, if (uri.isNotEmpty()) uri else trackingUrl, false, context.getFirstInstallTime(packageName), 0
)

fun List<CoreRecommendedApps>.toAttributionAppsList(context: Context) = map {
    it.toAttributionApps(context)
}

/**
 * Only the listed named arguments are set, so every other App property keeps its default.
 */
fun CoreRecommendedApps.toApp()= App(
    packageName,
    title,
    AppType.RECOMMEND,
    logoImg = imgUrl,
    storeUrl = if (uri.isNotEmpty()) uri else trackingUrl,
    vtaUrl = vtaUrl
)

/**
 * Passes isShopping before isSelected by position, so the order must match the CorePackages
 * constructor.
 */
fun App.toAppPackage()= CorePackages(packageName,appName, isShopping, isSelected)

fun App.toDefaultApp()= DefaultApp(packageName,appName,logoImg,storeUrl,logoImgRes)

fun List<CoreRecommendedApps>.toApps(): List<App> {
    val apps = mutableListOf<App>()
    forEach {
        apps.add(it.toApp())
    }
    return apps
}

fun List<CorePackages>.toListApps(): ArrayList<App>{
    val apps = ArrayList<App>()
    forEach {
        apps.add(it.toApp())
    }
    return apps
}

/**
 * Builds the same App as DefaultApp.toApp: selected, shopping flag true, opened, and three empty
 * link fields.
 */
fun List<DefaultApp>.toListDefaultApps(): ArrayList<App>{
    val apps = ArrayList<App>()
    forEach {
        apps.add(App(it.packageName,it.appName, AppType.DEFAULT_APP, AppSelectedStatus.SELECTED, true,
            AppStatus.OPENED,it.logoImg,it.storeUrl,"", "","",it.logoImgRes))
    }
    return apps
}

fun DefaultApp.toApp() =
    App(packageName,appName, AppType.DEFAULT_APP, AppSelectedStatus.SELECTED, true,
        AppStatus.OPENED,logoImg,storeUrl,"", "","",logoImgRes)

/**
 * Stub entries are always selected and opened, with the shopping flag false.
 */
fun List<StubEntity>.fromStubsToApps(): List<App> {
    val apps=  mutableListOf<App>()
    forEach {
        apps.add( App(
            it.packageName,
            it.title,
            AppType.STUB,
            AppSelectedStatus.SELECTED,
            false,
            AppStatus.OPENED,
            it.logo,
            if (it.uri.isNotEmpty()) it.uri else it.trackingUrl,
            it.vtaUrl,
            it.genre,
            it.webUrl,
        ))
    }
    return apps
}

fun StubEntity.fromStubToApp(): App {
    return App(
        packageName,
        title,
        AppType.STUB,
        AppSelectedStatus.SELECTED,
        false,
        AppStatus.OPENED,
        logo,
        if (uri.isNotEmpty()) uri else trackingUrl,
        vtaUrl,
        genre,
        webUrl,
    )
}

/**
 * Stub packages start as SELECTED, while packages built from a PackageModel start as NOT_DECIDED.
 */
fun StubEntity.toCorePackage(): CorePackages {
    return CorePackages(
        packageName,
        title,
        false,
        AppSelectedStatus.SELECTED,

        )
}
