/*
 * Checks the SDK entry point. CoreModuleSDK.build hands back one shared instance that keeps the
 * first provider and has all its components set. The apis object stores, returns and clears the
 * host's section, splash, tooltip and single-app settings. ConfigTooltipSetting.shouldShow holds
 * only for a visible state that also has a non-blank CTA and a message.
 */
package com.inmobi.coremodule

import com.inmobi.contracts.FolderCategory
import com.inmobi.contracts.SingleRecommendedAppConfig
import com.inmobi.contracts.WidgetPopupModel
import com.inmobi.coremodule.apis.ConfigTooltipSetting
import com.inmobi.coremodule.apis.ConfigTooltipSetting.Companion.STATE_GONE
import com.inmobi.coremodule.apis.ConfigTooltipSetting.Companion.STATE_VISIBLE
import com.inmobi.coremodule.apis.EnrichSection
import com.inmobi.coremodule.apis.RecommendedSection
import com.inmobi.coremodule.apis.StubSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreModuleSDKTest : SdkTest() {

    @Test
    fun buildReturnsOneSharedInstanceWithAllItsParts() {
        // A second build with the same application returns the instance that already exists, so
        // the provider registered first stays in place.
        assertSame(sdk, CoreModuleSDK.build(app))
        assertSame(provider, CoreModuleSDK.build(app).apis.getFolderApplicationProvider())
        with(sdk) {
            listOf(preferences, analytics, compliance, deals, packages, recommendation, attribution, stubs,
                remoteConfig, inAppCoreSdk, apis, deepLinks).forEach { assertNotNull(it) }
        }
        // Before anything is set, the widget popup is the model with null and false.
        assertEquals(WidgetPopupModel(null, false), sdk.widgetPopupModel)
    }

    @Test
    fun apisKeepTheHostsSettings() {
        val apis = sdk.apis
        apis.addEnrichSection(true)
        apis.addStubSection(true, 3)
        apis.addRecommendationSection(false, 5)
        assertEquals(EnrichSection(true), apis.getEnrichSection())
        assertEquals(StubSection(true, 3), apis.getStubSection())
        assertEquals(RecommendedSection(false, 5), apis.getRecommendationSection())
        apis.setEnrichAsNull()
        apis.setStubAsNull()
        apis.setRecommendationAsNull()
        // The elvis chain gives null only when all three sections have been cleared.
        assertNull(apis.getEnrichSection() ?: apis.getStubSection() ?: apis.getRecommendationSection())

        // Both flags start out false.
        assertFalse(apis.shouldShowSplashScreen() || apis.shouldShowRecommendationApps())
        apis.shouldShowSplashScreen(true)
        apis.shouldShowRecommendationApps(true)
        assertTrue(apis.shouldShowSplashScreen() && apis.shouldShowRecommendationApps())

        assertFalse(apis.isEntertainmentFolder())
        // Changing the category after build changes the result, so the check reads the provider
        // each time it is called.
        provider.folderCategory = FolderCategory.Entertainment
        assertTrue(apis.isEntertainmentFolder())

        apis.addSettingTooltipConfig("""{"visibility":1}""")
        assertEquals("""{"visibility":1}""", apis.getSettingTooltipConfig())
        // Calling it with no argument clears the stored tooltip config.
        apis.addSettingTooltipConfig()
        assertNull(apis.getSettingTooltipConfig())

        val config = SingleRecommendedAppConfig()
        apis.setSingleRecommendedAppConfig(config)
        // The same object comes back, not a copy.
        assertSame(config, apis.getSingleRecommendedAppConfig())
    }

    @Test
    fun tooltipShowsOnlyWhenVisibleWithCtaAndMessage() {
        assertTrue(ConfigTooltipSetting(STATE_VISIBLE, "Open", "New apps").shouldShow())
        assertFalse(ConfigTooltipSetting().shouldShow())
        assertFalse(ConfigTooltipSetting(STATE_GONE, "Open", "New apps").shouldShow())
        // A CTA made only of a space counts as blank and keeps the tooltip hidden.
        assertFalse(ConfigTooltipSetting(STATE_VISIBLE, " ", "New apps").shouldShow())
        assertFalse(ConfigTooltipSetting(STATE_VISIBLE, "Open", null).shouldShow())
    }
}
