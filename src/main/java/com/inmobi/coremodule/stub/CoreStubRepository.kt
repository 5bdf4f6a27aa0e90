/*
 * Forwards every stub read, insert and delete to the stub DAO of PackageDatabase. Suspend methods
 * run one-shot queries, while the first getAsync returns LiveData for observers.
 */
package com.inmobi.coremodule.stub

import android.app.Application
import androidx.lifecycle.LiveData
import com.inmobi.coremodule.database.PackageDatabase

class CoreStubRepository(app: Application) {

    /**
     * Resolved on first use, so the database is only looked up when a query or write actually
     * runs.
     */
    private val dao by lazy { PackageDatabase.getDatabase(app).stubDao() }

    suspend fun insert(stub: StubEntity): Long? {
        return dao.insert(stub)
    }

    suspend fun get(): List<StubEntity>? {
        return dao.get()
    }

    suspend fun get(packageName: String): StubEntity? {
        return dao.get(packageName)
    }

    fun getAsync(): LiveData<List<StubEntity>?> {
        return dao.getAsync()
    }

    suspend fun getAsync(packageName: String): LiveData<StubEntity?> {
        return dao.getAsync(packageName)
    }

    suspend fun deleteAll() {
        return dao.deleteAll()
    }

    suspend fun findOneAndDelete(packageName: String) {
        return dao.findOneAndDelete(packageName)
    }

    suspend fun deleteItemByPackageList(packageList: ArrayList<String>){
        return dao.deleteItemByPackageList(packageList)
    }
}
