// Replacement of the absent packages module: the device's launchable apps, and the folder's app list from the packages server.
package com.inmobi.packagesmodule

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.inmobi.contracts.FolderCategory
import com.inmobi.packagesmodule.entities.FolderApps
import com.inmobi.packagesmodule.entities.PackageModel
import com.inmobi.utilmodule.factory.ApiError
import com.inmobi.utilmodule.factory.NetworkResponse
import com.inmobi.utilmodule.factory.request

class PackageSDK private constructor(
    private val application: Application,
    private val folderCategory: FolderCategory,
    private val packagesSdkUrl: String,
    private val shouldShowHostApp: Boolean
) {
    companion object {
        fun build(
            application: Application,
            folderCategory: FolderCategory,
            packagesSdkUrl: String,
            shouldShowHostApp: Boolean
        ) = PackageSDK(application, folderCategory, packagesSdkUrl, shouldShowHostApp)
    }

    /**
     * The apps that the launcher shows, one entry a package; the app itself only when
     * shouldShowHostApp.
     */
    val installedApps: List<PackageModel>
        get() {
            val packageManager = application.packageManager
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            return packageManager.queryIntentActivities(launcher, 0)
                .map { PackageModel(it.activityInfo.packageName, it.loadLabel(packageManager).toString()) }
                .distinctBy { it.packageName }
                .filter { shouldShowHostApp || it.packageName != application.packageName }
        }

    /**
     * GETs the folder category's packages, a JSON list of {packageName, appName}.
     */
    suspend fun getFolderApps(): NetworkResponse<FolderApps, ApiError> {
        val url = Uri.parse(packagesSdkUrl).buildUpon()
            .appendQueryParameter("category", folderCategory.name).build().toString()
        return request(url) { FolderApps(Gson().fromJson(it, Array<PackageModel>::class.java).toList()) }
    }
}
