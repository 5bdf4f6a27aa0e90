// Replacement of the absent util module: logging and package-manager helpers.
package com.inmobi.utilmodule.functions

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

fun d(message: String) {
    Log.d("CoreModule", message)
}

/**
 * When [packageName] was first installed, or 0 when it is not installed.
 */
fun Context.getFirstInstallTime(packageName: String): Long = try {
    packageManager.getPackageInfo(packageName, 0).firstInstallTime
} catch (e: PackageManager.NameNotFoundException) {
    0
}

fun doesPackageExistOnDevice(context: Context, packageName: String, application: Application): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * A meta-data value of the app's manifest, or null when it has none under [key].
 */
fun Application.getMetaData(key: String): String? =
    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString(key)
