/*
 * Room data-access methods for the CoreShoppingApps table, which lists shopping apps by package
 * name and can be observed as LiveData.
 */
package com.inmobi.coremodule.packages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ShoppingAppsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(appPackages: CoreShoppingApps)

    /**
     * IGNORE skips any package already stored, so repeated bulk inserts add only new names.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(appPackages: List<CoreShoppingApps>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(appPackages: CoreShoppingApps)

    /**
     * Room matches the row to delete by its packageName primary key.
     */
    @Delete
    fun delete(appPackages: CoreShoppingApps)

    @Query("SELECT * FROM coreshoppingapps")
    fun getAllCoreShoppingApps(): LiveData<List<CoreShoppingApps>>

}
