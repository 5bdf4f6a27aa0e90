/*
 * Immutable flag saying whether the enrich section should be shown.
 */
package com.inmobi.coremodule.apis

data class EnrichSection(
    val shouldShow: Boolean
)
