// Replacement of the absent deals module: its data, as the deals server sends it.
package com.inmobi.dealsmodule.entities.deals

data class DealsCategoryBody(val listId: String)

data class SwishDeals(val data: DealsData?)

data class DealsData(val items: List<DealItem>?)

data class DealItem(
    val advertiserLogoLargeUrl: String?,
    val advertiserLogoSmallUrl: String?,
    val description: String?,
    val discountPrice: String?,
    val itemImage: String?,
    val linkUrl: String?,
    val listId: String?,
    val offerText1: String?,
    val offerText2: String?,
    val offerText3: String?,
    val originalPrice: String?,
    val sortOrder: Int?,
    val theme: String?
)
