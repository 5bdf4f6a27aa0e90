// Stand-in of the analytics service (not rebuilt): an event and where it goes.
package com.inmobi.analyticssdk.analytics

data class Event(val name: String, val params: Map<String, String>)

enum class AnalyticsServer {
    THIRD_PARTY_ANALYTICS
}
