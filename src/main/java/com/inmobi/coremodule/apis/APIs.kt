/*
 * Keeps folder UI settings in one ApiRepository and passes each setter and getter straight through
 * to it. Each APIs instance owns its own repository, so values set through one instance are seen
 * only through that same instance. Getters return null or false until the matching add or set call
 * has run. The set...AsNull calls reset a section to that starting state.
 */
package com.inmobi.coremodule.apis

import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.contracts.FolderCategory
import com.inmobi.contracts.SingleRecommendedAppConfig

class APIs {

    /**
     * Built on first access. Kotlin's default lazy locks this creation so it happens only once.
     */
    private val apiRepository: ApiRepository by lazy {
        ApiRepository()
    }

    fun addEnrichSection(shouldShow: Boolean) {
        apiRepository.addEnrichSection(shouldShow)
    }

    fun getEnrichSection(): EnrichSection? {
        return apiRepository.enrichSection
    }

    fun addStubSection(shouldShow: Boolean, minAppsThreshold: Int) {
        apiRepository.addStubSection(shouldShow, minAppsThreshold)
    }

    fun getStubSection(): StubSection? {
        return apiRepository.stubSection
    }

    fun addRecommendationSection(shouldShow: Boolean, minAppsThreshold: Int) {
        apiRepository.addRecommendationSection(shouldShow, minAppsThreshold)
    }

    fun getRecommendationSection(): RecommendedSection? {
        return apiRepository.recommendedSection
    }

    fun shouldShowSplashScreen(show: Boolean) {
        apiRepository.shouldShowSplashScreen(show)
    }

    fun shouldShowSplashScreen(): Boolean {
        return apiRepository.shouldShowSplashScreen
    }


    fun shouldShowRecommendationApps(show: Boolean) {
        apiRepository.shouldShowRecommendationApps(show)
    }

    fun shouldShowRecommendationApps(): Boolean {
        return apiRepository.isShowAppRecommended

    }

    /**
     * After this call getEnrichSection returns null again, the same as before any addEnrichSection
     * call.
     */
    fun setEnrichAsNull() {
        apiRepository.setEnrichAsNull()
    }

    fun setStubAsNull() {
        apiRepository.setStubAsNull()
    }

    fun setRecommendationAsNull() {
        apiRepository.setRecommendationAsNull()
    }

    fun setFolderApplicationProvider(folderApplicationProvider: FolderApplicationProvider) {
        apiRepository.addFolderApplicationProvider(folderApplicationProvider)
    }

    /**
     * The !! throws NullPointerException if setFolderApplicationProvider has not been called yet,
     * so callers must set a provider first.
     */
    fun getFolderApplicationProvider(): FolderApplicationProvider {
        return apiRepository.folderApplicationProvider!!
    }

    /**
     * Inherits the throw from getFolderApplicationProvider when no provider has been set.
     */
    fun isEntertainmentFolder(): Boolean {
        return getFolderApplicationProvider().folderCategory == FolderCategory.Entertainment
    }

    fun getSettingTooltipConfig(): String? {
        return apiRepository.configTooltipSetting
    }

    /**
     * Calling with no argument or with null clears the stored value. The string is stored as given
     * and is not parsed here.
     */
    fun addSettingTooltipConfig(json: String? = null) {
        apiRepository.addSettingTooltipConfig(json)
    }

    fun setSingleRecommendedAppConfig(singleRecommendedAppConfig: SingleRecommendedAppConfig) {
        apiRepository.setSingleRecommendedAppConfig(singleRecommendedAppConfig)
    }

    fun getSingleRecommendedAppConfig(): SingleRecommendedAppConfig? {
        return apiRepository.folderSingleRecommendedAppConfig
    }
}
