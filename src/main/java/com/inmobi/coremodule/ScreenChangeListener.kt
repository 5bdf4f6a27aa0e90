package com.inmobi.coremodule

/**
 * Callback when the screen changes
 */

interface ScreenChangeListener {
    /**
     * Takes no arguments; listeners must look up any screen state they need.
     */
    fun onScreenChanged()
}
