/*
 * Entry point for app-list data that hands each call to a CorePackagesRepository. Calls that need
 * the package SDK pass it in. Both the repository and the SDK are built lazily on first use.
 * Methods that read only the database never trigger the SDK build.
 */
package com.inmobi.coremodule.packages

import android.app.Application
import androidx.lifecycle.LiveData
import com.inmobi.coremodule.CoreModuleSDK
import com.inmobi.packagesmodule.PackageSDK

class Packages(private val application: Application) {
    /**
     * Built on first access from the core module's folder application provider: folder category,
     * SDK URL and whether to show the host app.
     */
    private val packageSDK by lazy {
        val folderApplicationProvider =
            CoreModuleSDK.build(application).apis.getFolderApplicationProvider()
        PackageSDK.build(
            application,
            folderApplicationProvider.folderCategory,
            folderApplicationProvider.packagesSdkUrl,
            folderApplicationProvider.shouldShowHostApp
        )
    }

    private val corePackageRepository by lazy {
        CorePackagesRepository(application)
    }

    fun getInstalledApps(): List<CorePackages> {
        return corePackageRepository.getInstalledApps(packageSDK)
    }

    fun getSelectedApps(): LiveData<List<CorePackages>> {
        return corePackageRepository.getSelectedApps(packageSDK)
    }

    /**
     * Suspends while the repository runs its cloud fetch through the package SDK, and may return
     * null.
     */
    suspend fun getSelectedAppsFromCloud(): List<CorePackages>? {
        return corePackageRepository.performCloudGetOperation(packageSDK)
    }

    fun getInstalledAppsFromDB(): LiveData<List<CorePackages>> {
        return corePackageRepository.getInstalledAppsFromDB()
    }

     suspend fun getSelectedAppsValue():List<CorePackages>?{
        return  corePackageRepository.getSelectedAppsList()
    }
    /**
     * The return only passes along the repository's Unit result.
     */
    fun updatePackage(corePackage: CorePackages) {
        return corePackageRepository.updatePackage(corePackage)

    }

    fun insertAllPackages(corePackages: List<CorePackages>) {
        return corePackageRepository.insertAllPackages(corePackages)
    }
}
