/*
 * Keeps a database of app packages in step with the apps on the device and with a folder list
 * fetched through PackageSDK. getSelectedApps first reconciles the stored rows with the installed
 * apps, then shows the stored selected apps as LiveData, and afterwards saves a fresh list in
 * which installed apps named in the folder list are flagged as shopping apps.
 * performCloudGetOperation does the same fetch and flagging, saves every installed app and returns
 * only the flagged ones. Selected and opened states already stored are read back before saving, so
 * a refresh keeps earlier user choices.
 */
package com.inmobi.coremodule.packages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.inmobi.coremodule.database.PackageDatabase
import com.inmobi.coremodule.model.toAppPackages
import com.inmobi.coremodule.model.toCorePackages
import com.inmobi.coremodule.model.toShoppingApps
import com.inmobi.packagesmodule.PackageSDK
import com.inmobi.packagesmodule.entities.FolderApps
import com.inmobi.utilmodule.factory.ApiError
import com.inmobi.utilmodule.factory.NetworkResponse
import com.inmobi.utilmodule.functions.doesPackageExistOnDevice
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CorePackagesRepository(private val application: Application) : CoroutineScope {

    private lateinit var corePackagesDao: CorePackagesDao
    private var shoppingAppsDao: ShoppingAppsDao? = null

    /**
     * Both DAOs come from the same database instance, fetched once when the repository is built.
     */
    init {
        val db = PackageDatabase.getDatabase(application)
        corePackagesDao = db.appPackageDao()
        shoppingAppsDao = db.shoppingAppsDao()
    }

    /**
     * This scope runs on Main, but the background work shown here is launched in separate
     * Dispatchers.IO scopes instead.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    // Adds apps known to the DB that are missing from the installed list but still exist on the device.
    private fun compareWithDbApps(listInstalledApps: List<CorePackages>): ArrayList<CorePackages> {

        val newInstalledApps = ArrayList<CorePackages>()
        newInstalledApps.addAll(listInstalledApps)

        // Grouping keys on the exact package name, and only the first stored row per name is used.
        // Example: the DB holds a and b and the installed list holds a; if b still exists on the
        // device, the result is [a, b].
        val dbAppsMap = corePackagesDao.getAllAppsValue().groupBy { it.packageName }
        val deviceAppsMap = listInstalledApps.groupBy { it.packageName }

        for (itemDb in dbAppsMap) {
            if (!deviceAppsMap.containsKey(itemDb.key)) {
                if (doesPackageExistOnDevice(application, itemDb.key, application))
                    newInstalledApps.add(itemDb.value[0])
            }
        }
        return newInstalledApps
    }

    /**
     * The SDK's installed list is topped up with stored apps that are still present on the device.
     */
    fun getInstalledApps(packageSDK: PackageSDK): List<CorePackages> {
        val listInstalledApps = packageSDK.installedApps.toCorePackages()

        return compareWithDbApps(listInstalledApps)
    }

    fun getSelectedApps(packageSDK: PackageSDK): LiveData<List<CorePackages>> {
        // The stored selection is emitted first; the fresh list, built from the folder fetch, is
        // then written with insertAll.
        return performGetOperation(databaseQuery = {
            getAvailableApps(
                packageSDK
            )
        },
            freshQuery = {
                val folderApps = packageSDK.getFolderApps()
                freshQuery(packageSDK, folderApps)
            }, saveCallResult = {
                corePackagesDao.insertAll(it)
            })
    }

    suspend fun getSelectedAppsList(): List<CorePackages>? {

        return corePackagesDao.getSelectedAppsList()
    }

    private fun freshQuery(
        packageSDK: PackageSDK,
        listFolderApps: NetworkResponse<FolderApps, ApiError>
    ): List<CorePackages> {

        val newList = ArrayList<CorePackages>()

        when (listFolderApps) {
            is NetworkResponse.ApiError -> {
            }

            is NetworkResponse.NetworkError -> {

            }
            is NetworkResponse.Success -> {
                // Only a successful response with a non-empty package list yields entries. Every
                // other outcome leaves newList empty, so an empty list is returned and saved.
                if (listFolderApps.body.packageList != null && listFolderApps.body.packageList!!.isNotEmpty()) {
                    // The shopping-app insert runs in its own scope and is not awaited, so it may
                    // finish after this method returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        shoppingAppsDao?.insertAll(listFolderApps.body.packageList!!.toShoppingApps())

                    }
                    newList.addAll(listFolderApps.body.packageList!!.toAppPackages())
                }
            }
            is NetworkResponse.UnknownError -> {

            }
        }

        if (newList.isEmpty()) return emptyList()

        // Names are lowercased with Locale.ROOT so the match ignores case: a device package
        // "Com.Shop" matches "com.shop" from the server.
        val listShoppingMap = newList.map { it.packageName.toLowerCase(Locale.ROOT) }
        val allPackages = getInstalledApps(packageSDK)
        allPackages.forEach {

            if (listShoppingMap.contains(it.packageName.toLowerCase(Locale.ROOT))) {
                // Matched apps with no stored row, or a stored NOT_DECIDED, become SELECTED. With
                // no row at all, the app is also marked OPENED; otherwise it keeps its stored
                // opened state, or UNOPENED if none.
                val dbSelectedStatus = getIsSelected(it.packageName)
                it.isSelected = dbSelectedStatus ?: AppSelectedStatus.SELECTED
                it.isOpened = if (dbSelectedStatus == null) AppStatus.OPENED else getIsOpened(it.packageName)
                it.isShopping = true
            } else {
                // Unmatched apps keep their stored selection, or NOT_DECIDED when there is no row.
                val isSelected = corePackagesDao.getIsSelected(it.packageName)
                it.isSelected = isSelected ?: AppSelectedStatus.NOT_DECIDED
                it.isOpened = getIsOpened(it.packageName)
            }

        }

        // Every installed app is returned, not only the matched ones, with its flags changed in
        // place.
        return allPackages
    }

    private fun insertToDb(
        listShoppingMap: List<String>,
        allPackages: List<CorePackages>
    ) {
        allPackages.forEach {

            if (listShoppingMap.contains(it.packageName.toLowerCase(Locale.ROOT))) {
                val dbSelectedStatus = getIsSelected(it.packageName)
                it.isSelected = dbSelectedStatus ?: AppSelectedStatus.SELECTED
                it.isOpened = if (dbSelectedStatus == null) AppStatus.OPENED else getIsOpened(it.packageName)
                it.isShopping = true
            } else {
                val isSelected = corePackagesDao.getIsSelected(it.packageName)
                it.isSelected = isSelected ?: AppSelectedStatus.NOT_DECIDED
                it.isOpened = getIsOpened(it.packageName)
            }

        }
        // This applies the same flagging as freshQuery, then saves every installed app.
        corePackagesDao.insertAll(allPackages)
    }

    private fun getIsOpened(packageName: String): AppStatus {
        return corePackagesDao.getIsOpened(packageName) ?: AppStatus.UNOPENED
    }

    /**
     * This turns a stored NOT_DECIDED into SELECTED. Any other stored value passes through
     * unchanged, and null means the package has no row.
     */
    private fun getIsSelected(packageName: String): AppSelectedStatus? {
        return if (corePackagesDao.getIsSelected(packageName) == AppSelectedStatus.NOT_DECIDED)
            AppSelectedStatus.SELECTED
        else
            corePackagesDao.getIsSelected(packageName)
    }

    /**
     * Stored rows whose package is not installed are deleted, and installed apps without a row are
     * inserted. Example: with DB {a, c} and device {a, b}, c is deleted and b is inserted.
     */
    private fun getAvailableApps(packageSDK: PackageSDK): LiveData<List<CorePackages>> {

        val installedApps = getInstalledApps(packageSDK)

        val phoneList = installedApps.groupBy {
            it.packageName.toLowerCase(Locale.getDefault())
        }.toMutableMap()

        for (app in corePackagesDao.getAllAppsValue()) {
            val key = app.packageName.toLowerCase(Locale.getDefault())
            if (!phoneList.containsKey(key)) {
                corePackagesDao.delete(app.packageName)
            } else {
                phoneList.remove(key)
            }
        }

        for (item in phoneList) {
            corePackagesDao.insert(item.value[0])
        }

        // The DAO's LiveData is returned, so observers also see rows written later by
        // saveCallResult.
        return corePackagesDao.getSelectedApps()
    }

    private fun <T> performGetOperation(
        databaseQuery: () -> LiveData<T>,
        freshQuery: suspend () -> T,
        saveCallResult: suspend (T) -> Unit
    ): LiveData<T> {

        // emitSource runs first, so stored rows show before the network call; the saved fresh
        // result then reaches observers through that same source.
        return liveData(Dispatchers.IO) {
            emitSource(databaseQuery())

            val response = freshQuery()
            saveCallResult(response)
        }
    }

    /**
     * The fetch and flagging are the same as in freshQuery, but no shopping-app rows are written
     * here.
     */
    suspend fun performCloudGetOperation(packageSDK: PackageSDK): List<CorePackages> {

        val listShoppingApps = packageSDK.getFolderApps()
        val newList = ArrayList<CorePackages>()

        when (listShoppingApps) {
            is NetworkResponse.ApiError -> {
            }

            is NetworkResponse.NetworkError -> {

            }
            is NetworkResponse.Success -> {
                if (listShoppingApps.body.packageList != null && listShoppingApps.body.packageList!!.isNotEmpty()) {
                    newList.addAll(listShoppingApps.body.packageList!!.toAppPackages())
                }
            }
            is NetworkResponse.UnknownError -> {

            }
        }

        if (newList.isEmpty()) return emptyList()

        val listShoppingMap = newList.map { it.packageName.toLowerCase(Locale.ROOT) }
        val allPackages = getInstalledApps(packageSDK)
        val result = ArrayList<CorePackages>()

        // Saving happens before filtering, so the returned entries already carry their updated
        // flags.
        insertToDb(listShoppingMap, allPackages)

        allPackages.forEach {

            if (listShoppingMap.contains(it.packageName.toLowerCase(Locale.ROOT))) {
                result.add(it)
            }

        }
        return result
    }

    fun updatePackage(corePackage: CorePackages) {
        // The update is launched in its own IO scope and is not awaited.
        CoroutineScope(Dispatchers.IO).launch {
            corePackagesDao.update(corePackage)
        }
    }

    fun getInstalledAppsFromDB(): LiveData<List<CorePackages>> {
        return corePackagesDao.getAllPackages()
    }

    fun insertAllPackages(corePackages: List<CorePackages>) {
        // The insert runs on the caller's thread.
        corePackagesDao.insertAll(corePackages)
    }
}
