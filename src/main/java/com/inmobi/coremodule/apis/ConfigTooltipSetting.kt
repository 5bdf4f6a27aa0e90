/*
 * Tooltip settings that show only when visibility equals STATE_VISIBLE and both cta and message
 * contain non-blank text.
 */
package com.inmobi.coremodule.apis

data class ConfigTooltipSetting(
    val visibility: Int = STATE_GONE,
    val cta: String? = "",
    val message: String? = ""
) {
    companion object {
        const val STATE_GONE = 0x0
        const val STATE_VISIBLE = 0x1
    }

    fun shouldShow(): Boolean {
        return visibility == STATE_VISIBLE && !cta.isNullOrBlank() && !message.isNullOrBlank()
    }
}
