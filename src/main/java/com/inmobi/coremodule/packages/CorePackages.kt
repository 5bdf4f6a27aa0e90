/*
 * Room entity with one row per package, keyed by package name, holding a shopping flag plus
 * selection and opened statuses.
 */
package com.inmobi.coremodule.packages

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CorePackages(
    @PrimaryKey
    val packageName: String,
    var appName: String,
    var isShopping: Boolean,
    var isSelected: AppSelectedStatus = AppSelectedStatus.NOT_DECIDED,
    var isOpened: AppStatus = AppStatus.UNOPENED
)
