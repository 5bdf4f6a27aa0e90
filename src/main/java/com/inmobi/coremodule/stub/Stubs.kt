/*
 * Facade over stub storage for the app: each method passes straight to a CoreStubRepository built
 * lazily from the Application. getStubs returns observable LiveData; the rest are suspend one-shot
 * calls.
 */
package com.inmobi.coremodule.stub

import android.app.Application
import androidx.lifecycle.LiveData

class Stubs(application: Application) {

    private val coreStubRepository by lazy { CoreStubRepository(application) }

    fun getStubs(): LiveData<List<StubEntity>?> {
        return coreStubRepository.getAsync()
    }

    suspend fun getStubSyncs(): List<StubEntity>? {
        return coreStubRepository.get()
    }

    /**
     * Unlike insert, this drops the row id the repository returns.
     */
    suspend fun addStub(stub: StubEntity) {
        coreStubRepository.insert(stub)
    }

    /**
     * Runs the same single-row delete as findOneAndDelete below.
     */
    suspend fun removeStub(packageName: String) {
        coreStubRepository.findOneAndDelete(packageName)
    }
    suspend fun deleteStubItemByPackageList(packageList: ArrayList<String>){
        coreStubRepository.deleteItemByPackageList(packageList)
    }

    suspend fun findOneAndDelete(packageName: String) {
        coreStubRepository.findOneAndDelete(packageName)
    }

    suspend fun insert(stub: StubEntity): Long? {
        return coreStubRepository.insert(stub)
    }

    suspend fun get(packageName: String): StubEntity? {
        return coreStubRepository.get(packageName)
    }
}
