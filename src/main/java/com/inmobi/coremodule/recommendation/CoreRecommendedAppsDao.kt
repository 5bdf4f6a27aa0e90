/*
 * Reads and writes recommended-app rows in Room. Insert, insertAll and update replace any existing
 * row with the same package name. Reads come back either as observable LiveData or as one-shot
 * suspend calls.
 */
package com.inmobi.coremodule.recommendation

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CoreRecommendedAppsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(app : CoreRecommendedApps)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(apps: List<CoreRecommendedApps>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(app : CoreRecommendedApps)

    @Delete
    fun delete(app : CoreRecommendedApps)

    /**
     * There is no ORDER BY, so row order is not fixed, and the LiveData re-emits the whole table
     * after each change.
     */
    @Query("SELECT * FROM corerecommendedapps")
    fun getRecommendedApps() : LiveData<List<CoreRecommendedApps>>

    @Query("SELECT * FROM corerecommendedapps")
    suspend fun getRecommendedAppsValue() : List<CoreRecommendedApps>?

    @Query("DELETE FROM corerecommendedapps")
    fun deleteAll()

    /**
     * Returns the stored genre column, or null when no row has that package name.
     */
    @Query("SELECT genre from corerecommendedapps WHERE packageName =:packageName")
    suspend fun getCategoryFromPackageName(packageName : String) : String?

    @Query("Select * from corerecommendedapps where packageName = :packageName")
    fun findSingleRecommendedApp(packageName: String) : CoreRecommendedApps?
}
