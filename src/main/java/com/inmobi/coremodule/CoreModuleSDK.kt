/*
 * Holds one shared CoreModuleSDK per process and hands out its feature objects, most of them
 * created lazily on first access. Callers go through the companion's build, which creates the
 * instance via Builder once and returns that same object afterwards. Each lazy property builds its
 * object from the application and, where needed, from sibling properties, so declaration order
 * matters only for the eager ones. Analytics is eager and pulls Preferences into existence during
 * construction, while Attribution and inAppCoreSdk depend on remoteConfig and resolve it on first
 * use.
 */
package com.inmobi.coremodule

import android.app.Application
import androidx.annotation.Keep
import com.inmobi.contracts.WidgetPopupModel
import com.inmobi.coremodule.analytics.Analytics
import com.inmobi.coremodule.apis.APIs
import com.inmobi.coremodule.attribution.Attribution
import com.inmobi.coremodule.compliance.Compliance
import com.inmobi.coremodule.deals.Deals
import com.inmobi.coremodule.deeplink.DeepLinks
import com.inmobi.coremodule.packages.Packages
import com.inmobi.coremodule.preference.Preferences
import com.inmobi.coremodule.recommendation.Recommendation
import com.inmobi.coremodule.remoteConfig.RemoteConfig
import com.inmobi.coremodule.stub.Stubs
import com.inmobi.inappcore.InAppCoreSdkImpl
import com.inmobi.inappcore.InAppUpdateHelper

/**
 * Entry point of the core module; [build] returns the shared instance of CoreModuleSDK.
 *
 * @param application (application provider in Application class)
 */
@Keep
class CoreModuleSDK private constructor(val application: Application) {

    /**
     * Holds the single instance between calls; it stays null until the first build call.
     */
    companion object {
        private var coreModuleSDK: CoreModuleSDK? = null

        fun build(application: Application): CoreModuleSDK {
            // The application passed on later calls is ignored once an instance exists.
            coreModuleSDK = coreModuleSDK ?: Builder(application).build()
            // The reference was assigned on the line above, so it is non-null here.
            return coreModuleSDK!!
        }

    }

    /**
     * Used only by Builder, copying its application into the primary constructor.
     */
    private constructor(builder: Builder) : this(
        application = builder.application
    )

    class Builder(val application: Application) {
        fun build(): CoreModuleSDK {
            return CoreModuleSDK(this)
        }
    }

    /**
     * Preferences Instance, used to store values.
     */
    val preferences by lazy { Preferences(application) }

    /**
     * Analytics Instance
     */
    val analytics = Analytics(application, preferences)

    /**
     * Compliance Instance
     */
    val compliance by lazy { Compliance(application, preferences, analytics) }

    /**
     * Deal Instance
     */
    val deals by lazy { Deals(application) }

    /**
     * Packages Instance
     */
    val packages by lazy { Packages(application) }

    /**
     * Recommendation Instance
     */
    val recommendation by lazy { Recommendation(application, preferences) }

    /**
     * Attribution Instance
     */
    val attribution by lazy { Attribution(application, packages, recommendation, remoteConfig) }

    /**
     * Stubs Instance
     */
    val stubs by lazy { Stubs(application) }

    /**
     * RemoteConfig Instance
     */
    val remoteConfig by lazy { RemoteConfig() }

    /**
     * The minimum-version value is read from remote config once, on first access, and is not
     * refreshed afterwards for this instance.
     */
    val inAppCoreSdk by lazy {
        InAppCoreSdkImpl.Builder(application)
            .setInAppUpdateHelper(
                InAppUpdateHelper(
                    application,
                    remoteConfig.getLongConfig(application, "FOLDER_INAPP_UPDATE_MIN_VERSION")
                )
            )
            .build()
    }

    /**
     * Apis Instance
     */
    val apis by lazy { APIs() }

    /**
     * DeepLinks Instance
     */
    val deepLinks by lazy { DeepLinks(application) }

    /**
     * Created eagerly with fixed starting values and shared through the single instance.
     */
    val widgetPopupModel: WidgetPopupModel = WidgetPopupModel(null, false)


}
