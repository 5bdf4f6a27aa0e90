/*
 * Tests the deals LiveData for one list id. It first emits loading, then the rows stored for that
 * list, then the server's fresh items, which replace the stored ones. If the server gives no
 * answer, the stream ends in a "Network Error" error. A failed, empty or itemless answer leaves
 * the stored rows as they were.
 */
package com.inmobi.coremodule

import com.inmobi.coremodule.database.Resource
import com.inmobi.coremodule.deals.CoreDeals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DealsTest : SdkTest() {

    /**
     * Only the image, the list id "L1" and a sortOrder of "1" are set; every other field is empty.
     */
    private fun deal(image: String) = CoreDeals("", "", "", "", image, "", "L1", "", "", "", "", "1", "")

    private fun storedImages() = io { db.dealsDao().getDealsByListIdValue("L1") }!!.map { it.itemImage }

    @Test
    fun dealsEmitLoadingThenStoredThenFreshDealsThatReplaceThem() {
        setAdId("ad-5")
        io { db.dealsDao().insert(deal("img-old")) }
        server.answer("/deals", """{"data":{"items":[{"itemImage":"img-1","listId":"L1","description":"Half price","sortOrder":2}]}}""")

        // The fresh answer waits until the stored deals are seen.
        val gate = server.hold("/deals")
        val values = sdk.deals.getDeals("L1").values {
            if (it.any { value -> value.data?.map(CoreDeals::itemImage) == listOf("img-old") }) gate.countDown()
            // Collection stops when the last value holds the fresh "img-1" item.
            it.lastOrNull()?.data?.firstOrNull()?.itemImage == "img-1"
        }

        assertEquals(Resource.loading<List<CoreDeals>>(), values.first())
        assertEquals(listOf("img-old"), values[1].data!!.map { it.itemImage })
        val fresh = values.last().data!!.single()
        assertEquals("Half price", fresh.description)
        // The JSON number 2 is stored as the text "2".
        assertEquals("2", fresh.sortOrder)
        val request = server.requests.single()
        // The request body carries the list id and the ad id set above, under the key gaid.
        assertTrue(request, request.startsWith("/deals ") && "\"listId\":\"L1\"" in request && "\"gaid\":\"ad-5\"" in request)
    }

    @Test
    fun noAnswerFromTheDealsServerEndsInNetworkError() {
        server.close()
        val values = sdk.deals.getDeals("L1").values { it.lastOrNull()?.status == Resource.Status.ERROR }
        assertEquals(Resource.error<List<CoreDeals>>("Network Error"), values.last())
    }

    @Test
    fun failedOrEmptyFreshDealsLeaveTheStoredOnes() {
        io { db.dealsDao().insert(deal("img-old")) }
        // There are three cases: a 500 response, an empty items array, and a data object with no
        // items at all.
        for ((code, json) in listOf(500 to "", 200 to """{"data":{"items":[]}}""", 200 to """{"data":{}}""")) {
            server.answer("/deals", json, code)
            // SUCCESS comes from the stored rows. The loop then waits for the request and pauses
            // 200 ms, so any write from the answer has landed before the check.
            sdk.deals.getDeals("L1").values { it.lastOrNull()?.status == Resource.Status.SUCCESS }
            waitUntil { server.requests.isNotEmpty() }
            // The list is cleared so the next case waits for its own request.
            server.requests.clear()
            Thread.sleep(200)
            assertEquals(listOf("img-old"), storedImages())
        }
    }
}
