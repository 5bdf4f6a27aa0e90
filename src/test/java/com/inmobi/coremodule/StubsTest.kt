/*
 * Exercises the library's stub store through sdk.stubs: adding, reading, listing in insertion
 * order, removing by one package or by a list, and finally the LiveData of what is left.
 */
package com.inmobi.coremodule

import com.inmobi.coremodule.stub.StubEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class StubsTest : SdkTest() {

    private fun stub(packageName: String) =
        StubEntity(packageName, "Title", "cat", "short", "logo", "big", "vta", "uri", "track", "web", "genre")

    @Test
    fun stubsAreAddedListedAndRemoved() {
        val stubs = sdk.stubs
        runBlocking {
            stubs.addStub(stub("a"))
            assertNotNull(stubs.insert(stub("b")))
            stubs.insert(stub("c"))
            stubs.insert(stub("d"))
            // The list keeps insertion order.
            assertEquals(listOf("a", "b", "c", "d"), stubs.getStubSyncs()!!.map { it.packageName })
            assertEquals(stub("b"), stubs.get("b"))
            stubs.removeStub("a")
            stubs.findOneAndDelete("b")
            assertNull(stubs.get("a"))
        }
        // "unknown" matches nothing, so only c is removed and d is the sole stub left.
        io { stubs.deleteStubItemByPackageList(arrayListOf("c", "unknown")) }
        // Waits for the first non-empty list the LiveData gives.
        val live = stubs.getStubs().values { it.isNotEmpty() }
        assertEquals(listOf(stub("d")), live.last())
    }
}
