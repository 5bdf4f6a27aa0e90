/*
 * Room DAO over the coredeals table. Inserts use REPLACE, so a deal whose itemImage already exists
 * overwrites that row. Reads come back in three forms: LiveData that re-emits when the table
 * changes, suspend calls, or a blocking list that must run off the main thread.
 */
package com.inmobi.coremodule.deals

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CoreDealsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(deal: CoreDeals)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(deals: List<CoreDeals>)

    /**
     * Update finds its row by the primary key itemImage; if no row has that key, nothing changes.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(deal: CoreDeals)

    @Delete
    fun delete(deal: CoreDeals)

    /**
     * Clears one list's deals only; deleteAll empties the whole table.
     */
    @Query("DELETE FROM coredeals WHERE listId = :listId")
    fun deleteAllByListId(listId: String)

    @Query("DELETE FROM coredeals")
    fun deleteAll()

    @Query("SELECT * FROM coredeals WHERE listId = :listId")
    fun getDealsByListId(listId: String) : LiveData<List<CoreDeals>>

    @Query("SELECT * FROM coredeals")
    fun getAllDeals() : LiveData<List<CoreDeals>>

    /**
     * Returns null when the table is empty, which lets callers check whether any deals are stored.
     */
    @Query("SELECT * FROM coredeals LIMIT 1")
    suspend fun getOneDeal() : CoreDeals?

    @Query("SELECT * FROM coredeals")
    fun getGetDealsList() : List<CoreDeals>

    /**
     * The one-shot counterpart of getDealsByListId; when no row matches, the result is an empty
     * list.
     */
    @Query("SELECT * FROM coredeals WHERE listId = :listId")
    suspend fun getDealsByListIdValue(listId: String) : List<CoreDeals>?
}
