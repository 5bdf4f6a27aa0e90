// Replacement of the absent consent server: decides the privacy flags from the device's country.
package com.inmobi.compliancesdk

import android.app.Application
import com.inmobi.utilmodule.functions.d

class ComplianceSDK private constructor(private val application: Application) {

    companion object {
        fun build(application: Application) = ComplianceSDK(application)

        // EU and EEA countries, where GDPR applies
        private val GDPR_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"
        )
    }

    /**
     * Data may be collected unless the device's country is under GDPR (EU/EEA) or CCPA (US).
     */
    fun getPrivacyFlags(adId: String): PrivacyModel {
        val country = application.resources.configuration.locales[0].country.uppercase()
        d("privacy flags for $adId in '$country'")
        return PrivacyModel(ccpa_collect_data = country != "US", gdpr_collect_data = country !in GDPR_COUNTRIES)
    }
}

data class PrivacyModel(val ccpa_collect_data: Boolean, val gdpr_collect_data: Boolean)
