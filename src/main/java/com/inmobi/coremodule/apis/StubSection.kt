/*
 * Immutable show flag plus minAppsThreshold for the stub section.
 */
package com.inmobi.coremodule.apis

data class StubSection(
    val shouldShow: Boolean,
    val minAppsThreshold: Int
)
