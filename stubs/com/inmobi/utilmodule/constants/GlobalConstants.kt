// Replacement of the absent util module: shared constants.
package com.inmobi.utilmodule.constants

object GlobalConstants {
    enum class WidgetStatus(val state: Int) {
        NOT_ADDED(0), ADDED(1)
    }
}
