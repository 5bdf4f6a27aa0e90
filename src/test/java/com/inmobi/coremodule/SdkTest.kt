/*
 * Gives each Robolectric test a new library instance and a local JSON server, plus helpers that
 * shape the device state around it. startSdk clears the process-wide singletons, builds
 * CoreModuleSDK and then installs TestProvider, whose URLs all point at that server. waitUntil
 * drives the main looper while polling, and the LiveData, install and meta-data helpers build on
 * it. stopServer shuts the server down after each test.
 */
package com.inmobi.coremodule

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.contracts.FolderCategory
import com.inmobi.contracts.MoengageResourceProvider
import com.inmobi.coremodule.database.PackageDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts each test as an app starts the library: a fresh CoreModuleSDK.build, then the test's
 * provider, whose servers are a local JSON server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
abstract class SdkTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val server = JsonServer()
    /**
     * Set in startSdk before every test, so it is always a fresh build.
     */
    lateinit var sdk: CoreModuleSDK
    lateinit var provider: TestProvider

    @Before
    fun startSdk() {
        // The library keeps both instances for the life of the process; each test is a new one.
        CoreModuleSDK::class.java.getDeclaredField("coreModuleSDK").apply { isAccessible = true }.set(null, null)
        PackageDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The singletons are cleared first, so this build and the database made for it are new.
        sdk = CoreModuleSDK.build(app)
        provider = TestProvider(server)
        // The provider is handed over only after build, so anything build itself reads cannot come
        // from it.
        sdk.apis.setFolderApplicationProvider(provider)
    }

    @After
    fun stopServer() = server.close()

    /**
     * Each read goes through getDatabase, so after the reset in startSdk it is the current test's
     * instance.
     */
    val db get() = PackageDatabase.getDatabase(app)

    /** Room refuses blocking queries on the main thread, which is the test's. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls for up to 5 seconds and then throws IllegalStateException "timed out".
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Runs the tasks posted to the main looper, such as LiveData deliveries, before each
            // check, since the test itself runs on that thread.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The check comes after the condition, so a condition that turns true on the last poll
            // still passes.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives background IO work time to finish between polls.
            Thread.sleep(10)
        }
    }

    /** Every value the LiveData gives until [until] holds for them. */
    fun <T> LiveData<T>.values(until: (List<T>) -> Boolean): List<T> {
        // Collects every delivered value, including the current one that observeForever passes on
        // at once when there is one.
        val seen = CopyOnWriteArrayList<T>()
        val observer = Observer<T> { seen.add(it) }
        observeForever(observer)
        try {
            waitUntil { until(seen) }
        } finally {
            // The observer is removed even on a timeout, so it never outlives the call.
            removeObserver(observer)
        }
        return seen
    }

    /** An app that the launcher shows. */
    fun installApp(packageName: String, firstInstallTime: Long = 0, launchable: Boolean = true) {
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.firstInstallTime = firstInstallTime
            it.applicationInfo = ApplicationInfo().also { info ->
                info.packageName = packageName
                info.nonLocalizedLabel = "Label of $packageName"
            }
        })
        // Without the launcher activity, the package is installed but launcher queries don't list
        // it.
        if (!launchable) return
        val activity = ComponentName(packageName, "$packageName.Main")
        packageManager.addActivityIfNotPresent(activity)
        packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    fun setMetaData(vararg values: Pair<String, String>) {
        // Changes the package manager's own copy of the app's info, so later meta-data lookups see
        // the new values.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        // Adds to the existing bundle, so earlier keys stay and a repeated key takes the new
        // value.
        info.metaData = (info.metaData ?: Bundle()).apply { values.forEach { putString(it.first, it.second) } }
    }

    /** Downloads [json] as the remote config, from the URL that the API config's meta-data names. */
    fun downloadConfig(json: String) {
        setMetaData("com.inmobi.configsdk.API_CONFIG_URL" to server.url("/config"))
        server.answer("/config", json)
        sdk.remoteConfig.downloadAllConfigs(app, null, "pub-1")
        // Done once every key in json reads non-empty, e.g. {"X":42} waits until "X" reads "42".
        waitUntil { JSONObject(json).keys().asSequence().all { sdk.remoteConfig.getStringConfig(app, it).isNotEmpty() } }
    }

    /**
     * Writes the same secure setting that the advertising id stub reads.
     */
    fun setAdId(adId: String) = Settings.Secure.putString(app.contentResolver, "advertising_id", adId)

}

/**
 * All three server URLs lead to the same JsonServer, under /packages, /deals and /recommendations.
 */
class TestProvider(server: JsonServer) : FolderApplicationProvider {
    override var folderCategory = FolderCategory.Shopping
    override val packagesSdkUrl = server.url("/packages")
    override val shouldShowHostApp = false
    override val dealsData = server.url("/deals")
    override val zoneId = "zone-7"
    override val recommendedSdkUrl = server.url("/recommendations")
    /**
     * Null unless a test sets it, so the notification resource provider is absent by default.
     */
    var resourceProvider: MoengageResourceProvider? = null
    override fun getMoengageKey() = "moengage-key"
    override fun getMoengageNotifiResourceProvider() = resourceProvider
}

/** A local HTTP server that answers each path with the JSON a test gives it and records the requests. */
class JsonServer : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port, which url() then reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Maps a request path, without its query, to the status and JSON to send.
     */
    private val answers = ConcurrentHashMap<String, Pair<Int, String>>()
    private val gates = ConcurrentHashMap<String, CountDownLatch>()
    /**
     * Each entry is the URI, query included, then a space and the request body.
     */
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange ->
            requests.add("${exchange.requestURI} ${exchange.requestBody.readBytes().decodeToString()}")
            // A held path waits until its gate opens, and answers anyway after 5 seconds.
            gates[exchange.requestURI.path]?.await(5, TimeUnit.SECONDS)
            // A path with no answer gets 404 with an empty body.
            val (code, json) = answers[exchange.requestURI.path] ?: (404 to "")
            val bytes = json.toByteArray()
            // A length of -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun answer(path: String, json: String, code: Int = 200) {
        // A later answer for the same path replaces the earlier one.
        answers[path] = code to json
    }

    /** Holds the answers of [path] until the test opens the gate. */
    fun hold(path: String) = CountDownLatch(1).also { gates[path] = it }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * Stops at once, without waiting for exchanges still running.
     */
    override fun close() = server.stop(0)
}
