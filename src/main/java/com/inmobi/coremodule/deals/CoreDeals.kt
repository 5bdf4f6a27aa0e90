/*
 * Room entity for one deal row, with every field stored as text.
 */
package com.inmobi.coremodule.deals

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * itemImage is the primary key, so two deals with the same image URL share one row.
 */
@Entity
data class CoreDeals(
    val advertiserLogoLargeUrl: String,
    val advertiserLogoSmallUrl: String,
    val description: String,
    val discountPrice: String,
    @PrimaryKey
    val itemImage: String,
    val linkUrl: String,
    val listId: String,
    val offerText1: String,
    val offerText2: String,
    val offerText3: String,
    val originalPrice: String,
    val sortOrder: String,
    val theme: String
)
