// Stand-in of the store's in-app updates (not rebuilt): logs the minimum version it was given.
package com.inmobi.inappcore

import android.app.Application
import android.util.Log

class InAppUpdateHelper(application: Application, minVersion: Long) {
    init {
        Log.i("InAppCore", "update helper for ${application.packageName}, minimum version $minVersion")
    }
}

class InAppCoreSdkImpl private constructor(private val inAppUpdateHelper: InAppUpdateHelper?) {

    class Builder(application: Application) {
        private var helper: InAppUpdateHelper? = null

        fun setInAppUpdateHelper(helper: InAppUpdateHelper) = apply { this.helper = helper }

        fun build() = InAppCoreSdkImpl(helper)
    }
}
