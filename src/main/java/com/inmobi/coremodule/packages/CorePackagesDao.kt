/*
 * Room data-access methods for the CorePackages table: inserts, updates, deletes by name, and
 * reads of all rows or only selected ones, either as observable LiveData or as plain lists.
 */
package com.inmobi.coremodule.packages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CorePackagesDao {
    /**
     * IGNORE keeps an existing row with the same packageName, so its stored selection and opened
     * statuses survive.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(corePackages: CorePackages)

    /**
     * REPLACE overwrites whole rows, so the statuses in the passed objects replace any stored
     * ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(corePackages: List<CorePackages>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(corePackages: CorePackages)

    @Query("DELETE FROM corepackages WHERE packageName=:name")
    fun delete(name: String)

    @Query("SELECT * FROM corepackages")
    fun getAllPackages(): LiveData<List<CorePackages>>

    /**
     * Matches rows whose isSelected column holds the text SELECTED.
     */
    @Query("SELECT * FROM corepackages WHERE isSelected=\"SELECTED\"")
    fun getSelectedApps(): LiveData<List<CorePackages>>

    @Query("SELECT * FROM corepackages WHERE isSelected=\"SELECTED\"")
    suspend fun getSelectedAppsList(): List<CorePackages>?

    @Query("SELECT * FROM corepackages")
    fun getAllAppsValue(): List<CorePackages>

    /**
     * Returns null when no row has this package name.
     */
    @Query("SELECT isSelected FROM corepackages WHERE packageName=:packageName")
    fun getIsSelected(packageName:String): AppSelectedStatus?

    @Query("SELECT isOpened FROM corepackages WHERE packageName=:packageName")
    fun getIsOpened(packageName:String): AppStatus?
}
