/*
 * Immutable show flag plus minAppsThreshold for the recommendation section.
 */
package com.inmobi.coremodule.apis

data class RecommendedSection(
    val shouldShow: Boolean,
    val minAppsThreshold: Int
)
