// Stand-in of the analytics service (not rebuilt): the notification look it would use.
package com.inmobi.analyticssdk.analytics.external.moengage

data class MoEngageNotification(
    private var defaultSmallIcon: Int,
    private var defaultLargeIcon: Int,
    private var defaultColor: Int
) {
    fun setLargeIcon(icon: Int) {
        defaultLargeIcon = icon
    }

    fun setSmallIcon(icon: Int) {
        defaultSmallIcon = icon
    }

    fun setNotificationColor(color: Int) {
        defaultColor = color
    }
}
