/*
 * Holds folder settings as plain mutable fields, starting as null or false. Each add or set method
 * replaces one field whole, with no merging or checks. The fields are public vars, so code that
 * holds the repository can also read or write them directly.
 */
package com.inmobi.coremodule.apis

import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.contracts.SingleRecommendedAppConfig

class ApiRepository {
    var enrichSection: EnrichSection? = null

    var stubSection: StubSection? = null

    var recommendedSection: RecommendedSection? = null

    /**
     * Both flags stay false until their setters run.
     */
    var shouldShowSplashScreen: Boolean = false

    var isShowAppRecommended: Boolean = false

    /**
     * Stays null until addFolderApplicationProvider runs. APIs.getFolderApplicationProvider relies
     * on it being set.
     */
    var folderApplicationProvider: FolderApplicationProvider? = null

    var configTooltipSetting: String? = null

    var folderSingleRecommendedAppConfig: SingleRecommendedAppConfig? = null

    /**
     * Makes a new section object on each call, so a second call replaces the first. For example,
     * calling addStubSection(true, 3) and then addStubSection(false, 5) leaves StubSection(false,
     * 5).
     */
    fun addEnrichSection(shouldShow: Boolean) {
        enrichSection = EnrichSection(shouldShow)
    }

    fun setEnrichAsNull() {
        enrichSection = null
    }

    fun addStubSection(shouldShow: Boolean, minAppsThreshold: Int) {
        stubSection = StubSection(shouldShow, minAppsThreshold)
    }

    fun setStubAsNull() {
        stubSection = null
    }

    fun addRecommendationSection(shouldShow: Boolean, minAppsThreshold: Int) {
        recommendedSection = RecommendedSection(shouldShow, minAppsThreshold)
    }

    fun setRecommendationAsNull() {
        recommendedSection = null
    }

    fun shouldShowSplashScreen(show: Boolean) {
        shouldShowSplashScreen = show
    }

    fun shouldShowRecommendationApps(show: Boolean) {
        isShowAppRecommended = show
    }

    fun addFolderApplicationProvider(folderApplicationProvider: FolderApplicationProvider) {
        this.folderApplicationProvider = folderApplicationProvider
    }

    fun addSettingTooltipConfig(json: String? = null) {
        this.configTooltipSetting = json
    }

    fun setSingleRecommendedAppConfig(singleRecommendedAppConfig: SingleRecommendedAppConfig) {
        folderSingleRecommendedAppConfig = singleRecommendedAppConfig
    }

}
