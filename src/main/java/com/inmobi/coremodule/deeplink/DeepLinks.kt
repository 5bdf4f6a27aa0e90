/*
 * Builds deep-link strings by joining the fixed scheme, a host read through getMetaData under the
 * folder host key, and a DeepLinkPath suffix.
 */
package com.inmobi.coremodule.deeplink

import android.app.Application
import com.inmobi.utilmodule.functions.getMetaData

private const val SCHEME = "swish://"

class DeepLinks(application: Application) {

    var folderDeepLinkHost = application.getMetaData("com.swish.folder.FOLDER_DEEPLINK_HOST")

    // Built once from the host read at construction time
    val homeDeepLink = "$SCHEME${folderDeepLinkHost}${DeepLinkPath.HOME.path}"
    val appRecommendationDeeplink = "$SCHEME${folderDeepLinkHost}${DeepLinkPath.APP_RECOMMENDATION.path}"
    val settingDeepLink = "$SCHEME${folderDeepLinkHost}${DeepLinkPath.SETTINGS.path}"
    val widgetPopupDeepLink = "$SCHEME${folderDeepLinkHost}${DeepLinkPath.WIDGET_SETUP.path}"

}
