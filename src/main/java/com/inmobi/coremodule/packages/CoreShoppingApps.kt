/*
 * Room entity storing only a package name, one row per shopping app.
 */
package com.inmobi.coremodule.packages

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CoreShoppingApps(
    @PrimaryKey val packageName: String
)
