/*
 * These are the Room queries for AttributionApps rows. Because both inserts ignore conflicts,
 * inserting a package name that already exists keeps the stored row unchanged, so changed fields
 * must go through update.
 */
package com.inmobi.coremodule.attribution

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AttributionAppsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(attributionApp: AttributionApps)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(attributionApps: List<AttributionApps>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(attributionApp: AttributionApps)

    @Delete
    fun delete(attributionApp: AttributionApps)

    /**
     * Splits the rows by their sync flag, which gives the synced apps or the pending apps.
     */
    @Query("SELECT * FROM attributionapps WHERE isSynced =:isSynced")
    fun getAllAppsForAttribution(isSynced: Boolean): List<AttributionApps>

    /**
     * This returns null when no row has the given package name.
     */
    @Query("SELECT * FROM attributionapps WHERE packageName =:packageName")
    fun getAppByPackageName(packageName: String): AttributionApps?
}
