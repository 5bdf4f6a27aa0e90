package com.inmobi.coremodule.packages

/**
 * Whether the user keeps a package in the folder; Room stores it by name.
 */
enum class AppSelectedStatus {
    NOT_DECIDED, SELECTED
}
