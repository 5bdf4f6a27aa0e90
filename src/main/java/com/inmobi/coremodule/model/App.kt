/*
 * Holds one app entry with a fixed package name and logo and store URLs, plus mutable name, type,
 * selection, open state, genre and web URL.
 */
package com.inmobi.coremodule.model

import com.inmobi.coremodule.packages.AppSelectedStatus
import com.inmobi.coremodule.packages.AppStatus

/**
 * Data class equality and hashCode include the var properties, so changing one changes the hash.
 */
data class App(
    val packageName: String,
    var appName: String,
    var appType: AppType,
    var isSelected: AppSelectedStatus = AppSelectedStatus.NOT_DECIDED,
    var isShopping: Boolean = false,
    var isOpened: AppStatus = AppStatus.UNOPENED,
    val logoImg: String = "",
    val storeUrl: String = "",
    val vtaUrl: String = "",
    var genre: String = "",
    var webUrl: String = "",
    var logoImgRes: Int? = null,
)
