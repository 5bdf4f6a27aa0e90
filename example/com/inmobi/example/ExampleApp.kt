/*
 * ExampleApp plays the host application: it starts a small HTTP server on a free loopback port
 * while it is being built, exposes its folder settings, and sends every URL to that server. Only
 * /deals has a handler, and it returns one fixed deal in the "summer" list. onCreate builds the
 * SDK first and then registers the app as its provider. ExampleRun takes that SDK from the
 * Robolectric application and tries preferences, then stubs and packages on the IO dispatcher,
 * then deep links. Last, it observes the deals LiveData and runs the main looper until a non-empty
 * deals list arrives.
 */
package com.inmobi.example

import android.app.Application
import android.os.Looper
import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.contracts.FolderCategory
import com.inmobi.contracts.MoengageResourceProvider
import com.inmobi.coremodule.CoreModuleSDK
import com.inmobi.coremodule.packages.AppSelectedStatus
import com.inmobi.coremodule.packages.CorePackages
import com.inmobi.coremodule.stub.StubEntity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An app that uses the library: it builds the SDK and hands in itself as the provider. Its deals
 * server is a small HTTP server on 127.0.0.1.
 */
class ExampleApp : Application(), FolderApplicationProvider {

    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
     * start() runs during construction, so the server is already listening before onCreate builds
     * the SDK.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/deals") { exchange ->
            val json = """{"data":{"items":[{"itemImage":"shoes.png","listId":"summer","description":"Running shoes",
                "discountPrice":"49","originalPrice":"99","sortOrder":1}]}}""".toByteArray()
            // The length sent must be the byte count of the body, which is why json.size is used
            // and not the character count of the text.
            exchange.sendResponseHeaders(200, json.size.toLong())
            // Closing the response body through use ends the exchange, so the client sees the
            // complete answer.
            exchange.responseBody.use { it.write(json) }
        }
        start()
    }
    private val serverUrl get() = "http://127.0.0.1:${server.address.port}"

    override val folderCategory = FolderCategory.Shopping
    override val packagesSdkUrl get() = "$serverUrl/packages"
    override val shouldShowHostApp = false
    override val dealsData get() = "$serverUrl/deals"
    override val zoneId = "example-zone"
    override val recommendedSdkUrl get() = "$serverUrl/recommendations"
    override fun getMoengageKey() = "example-key"
    override fun getMoengageNotifiResourceProvider(): MoengageResourceProvider? = null

    lateinit var sdk: CoreModuleSDK

    override fun onCreate() {
        super.onCreate()
        // The SDK must exist before the provider can be set on its apis, so these two calls must
        // stay in this order.
        sdk = CoreModuleSDK.build(this)
        sdk.apis.setFolderApplicationProvider(this)
    }
}

/**
 * Runs the app under Robolectric, which stands in for the device, and prints what the library gives back.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    @Test
    fun run() {
        // The cast only works when Robolectric runs ExampleApp as the application, and its
        // onCreate has set sdk by then.
        val sdk = (RuntimeEnvironment.getApplication() as ExampleApp).sdk

        sdk.preferences.saveString("greeting", "hello")
        sdk.preferences.saveLong("launches", 3)
        println("preferences: ${sdk.preferences.getString("greeting")}, launches ${sdk.preferences.getLong("launches")}")

        // Room refuses database work on the main thread.
        runBlocking(Dispatchers.IO) {
            sdk.stubs.addStub(StubEntity("com.example.game", "Example Game", "Games", "A game", "", "", "", "", "", "", "Action"))
            println("stubs: ${sdk.stubs.getStubSyncs()}")
            sdk.packages.insertAllPackages(listOf(CorePackages("com.example.shop", "Example Shop", true, AppSelectedStatus.SELECTED)))
            println("selected packages: ${sdk.packages.getSelectedAppsValue()}")
        }

        println("deep links: ${sdk.deepLinks.homeDeepLink}, ${sdk.deepLinks.settingDeepLink}")

        // The observer runs on the main looper, which idle() drives on this test thread, so the
        // plain var needs no synchronisation.
        var dealsShown = false
        sdk.deals.getDeals("summer").observeForever {
            println("deals ${it.status}: ${it.data}")
            // A loading value carries null data, so only a non-empty list ends the wait.
            dealsShown = it.data?.isNotEmpty() == true
        }
        // There are at most 500 rounds with 10 ms of sleep each, so the wait gives up after
        // roughly five seconds plus the time spent in idle().
        for (wait in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (dealsShown) break
            Thread.sleep(10)
        }
    }
}
