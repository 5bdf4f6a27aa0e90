/*
 * Describes one recommended app as a Room table row keyed by its package name, and is Parcelable
 * so it can pass between Android components.
 */
package com.inmobi.coremodule.recommendation

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Only priority is mutable and nullable; every other field must be non-null.
 */
@Entity
@Parcelize
data class CoreRecommendedApps (
    @PrimaryKey(autoGenerate = false)
    val packageName: String,

    val imgUrl: String,

    val title: String,

    val category: String,

    val shortDesc: String,

    val bigImage: String,

    val vtaUrl: String,

    val uri: String,

    val trackingUrl: String,

    val genre:  String,

    val webUrl: String,
    var priority:Int?) : Parcelable
