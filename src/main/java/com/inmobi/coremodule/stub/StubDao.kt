/*
 * Room DAO for the recommendation_stub table, keyed by packageName; Room generates the
 * implementation from these annotated abstract methods.
 */
package com.inmobi.coremodule.stub

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class StubDao {

    /**
     * REPLACE overwrites any row with the same packageName instead of failing, and the returned
     * Long is the row id Room reports.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(stub: StubEntity): Long?

    @Query("SELECT * from recommendation_stub")
    abstract suspend fun get(): List<StubEntity>?

    @Query("SELECT * from recommendation_stub where packageName=:packageName")
    abstract suspend fun get(packageName: String): StubEntity?

    @Query("SELECT * from recommendation_stub")
    abstract fun getAsync(): LiveData<List<StubEntity>?>

    /**
     * Room emits again whenever the table changes; the value is null while no row matches.
     */
    @Query("SELECT * from recommendation_stub where packageName=:packageName")
    abstract fun getAsync(packageName: String): LiveData<StubEntity?>

    @Query("DELETE FROM recommendation_stub")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM recommendation_stub WHERE packageName = :packageName")
    abstract suspend fun findOneAndDelete(packageName: String)

    /**
     * Room expands the list into the IN clause. Not suspend, so it runs on the calling thread.
     */
    @Query("DELETE FROM recommendation_stub WHERE packageName IN (:packageList)")
    abstract fun deleteItemByPackageList(packageList: ArrayList<String>)
}
