/*
 * Checks that the SDK's four deep links all take their host from the app's folder deep-link host
 * meta-data.
 */
package com.inmobi.coremodule

import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinksTest : SdkTest() {

    @Test
    fun deepLinksUseTheAppsHostMetaData() {
        setMetaData("com.swish.folder.FOLDER_DEEPLINK_HOST" to "folder.test")
        with(sdk.deepLinks) {
            assertEquals("swish://folder.test/home", homeDeepLink)
            assertEquals("swish://folder.test/apprecommendation", appRecommendationDeeplink)
            assertEquals("swish://folder.test/settings", settingDeepLink)
            assertEquals("swish://folder.test/widgetSetup", widgetPopupDeepLink)
        }
    }
}
