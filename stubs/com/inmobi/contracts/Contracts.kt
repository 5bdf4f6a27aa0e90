// Replacement of the absent contracts module: the types that the app hands in to the library.
package com.inmobi.contracts

/**
 * Implemented by the app: what the folder shows and where its servers are.
 */
interface FolderApplicationProvider {
    val folderCategory: FolderCategory
    val packagesSdkUrl: String
    val shouldShowHostApp: Boolean
    val dealsData: String
    val zoneId: String
    val recommendedSdkUrl: String
    fun getMoengageKey(): String
    fun getMoengageNotifiResourceProvider(): MoengageResourceProvider?
}

enum class FolderCategory {
    Entertainment, Shopping
}

/**
 * The app's own notification icons and colour, as resource ids.
 */
interface MoengageResourceProvider {
    fun getLargeImageIcon(): Int
    fun getSmallImageIcon(): Int
    fun getNotificationColor(): Int
}

data class DefaultApp(
    val packageName: String,
    val appName: String,
    val logoImg: String,
    val storeUrl: String,
    val logoImgRes: Int?
)

data class WidgetPopupModel(var source: String?, var shouldShow: Boolean)

class SingleRecommendedAppConfig

enum class RemoteConfigType {
    FIREBASE_CONFIG, SWISH_CONFIG
}
