// Replacement of the absent recommendations module: its data, as the recommendations server sends it.
package com.inmobi.recommendations.entities

data class RecommendedApps(val features: List<Feature>?)

data class Feature(
    val packageName: String,
    val img: String?,
    val title: String?,
    val category: String?,
    val shortDesc: String?,
    val bigImage: String?,
    val vtaUrl: String?,
    val uri: String?,
    val trackingUrl: String?,
    val genre: String?,
    val webUrl: String?,
    val priority: Int?
)
