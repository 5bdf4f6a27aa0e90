package com.inmobi.coremodule.packages

/**
 * Whether a package has been opened from the folder; Room stores it by name.
 */
enum class AppStatus {
    OPENED, UNOPENED, NOT_DECIDED
}
