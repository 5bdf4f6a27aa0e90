/*
 * One row of the recommendation_stub table, holding an app's display text, images and links;
 * packageName is the caller-supplied key, so inserting an existing name replaces that row.
 */
package com.inmobi.coremodule.stub

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recommendation_stub")
data class StubEntity (
    @PrimaryKey(autoGenerate = false)
    @NonNull
    val packageName: String,
    val title: String,
    val category: String,
    val shortDescription: String,
    val logo: String,
    val bigImage: String,
    val vtaUrl: String,
    val uri: String,
    val trackingUrl: String,
    val webUrl: String,
    val genre: String
)
