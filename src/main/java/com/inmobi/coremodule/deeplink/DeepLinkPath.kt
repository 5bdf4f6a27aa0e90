/*
 * Lists the path suffixes that DeepLinks appends after the scheme and the metadata-supplied host.
 */
package com.inmobi.coremodule.deeplink

enum class DeepLinkPath(val path: String) {
    WIDGET_SETUP("/widgetSetup"),
    APP_RECOMMENDATION("/apprecommendation"),
    SETTINGS("/settings"),
    HOME("/home"),
    LAUNCH_WIDGET_SETUP("/launchWidgetSetup"),
}
