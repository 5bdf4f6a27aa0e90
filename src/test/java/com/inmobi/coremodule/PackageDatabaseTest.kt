/*
 * Tests Room migrations. writeFile builds an old-schema PackageDatabase file by hand, with package
 * and recommendation rows, and gives it a chosen version. Each test writes this file before its
 * first use of db, and only then checks the version and the tables. From version 9 the file is
 * migrated to 13 with its rows kept and values converted. Version 8 is expected to come back empty
 * at 13.
 */
package com.inmobi.coremodule

import android.database.sqlite.SQLiteDatabase
import com.inmobi.coremodule.packages.AppSelectedStatus.NOT_DECIDED
import com.inmobi.coremodule.packages.AppSelectedStatus.SELECTED
import com.inmobi.coremodule.packages.AppStatus
import com.inmobi.coremodule.packages.CorePackages
import com.inmobi.coremodule.recommendation.CoreRecommendedApps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PackageDatabaseTest : SdkTest() {

    private fun writeFile(version: Int) {
        // The databases folder may not exist yet in a fresh test sandbox, so it is created first.
        val file = app.getDatabasePath("PackageDatabase").apply { parentFile!!.mkdirs() }
        val deals = listOf("advertiserLogoLargeUrl", "advertiserLogoSmallUrl", "description", "discountPrice", "itemImage",
            "linkUrl", "listId", "offerText1", "offerText2", "offerText3", "originalPrice", "sortOrder", "theme")
        val recommended = listOf("packageName", "imgUrl", "title", "category", "shortDesc", "bigImage", "vtaUrl", "uri", "trackingUrl")
        // use closes the file, so Room can open it afterwards.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE CorePackages (packageName TEXT NOT NULL, appName TEXT NOT NULL, isShopping INTEGER NOT NULL, " +
                    "isSelected TEXT NOT NULL, isOpened INTEGER NOT NULL, PRIMARY KEY(packageName))",
                "CREATE TABLE CoreShoppingApps (packageName TEXT NOT NULL, PRIMARY KEY(packageName))",
                "CREATE TABLE CoreDeals (${deals.joinToString { "$it TEXT NOT NULL" }}, PRIMARY KEY(itemImage))",
                "CREATE TABLE CoreRecommendedApps (${recommended.joinToString { "$it TEXT NOT NULL" }}, PRIMARY KEY(packageName))",
                "INSERT INTO CorePackages VALUES ('com.a', 'A', 1, 'SELECTED', 1), ('com.b', 'B', 0, 'NOT_DECIDED', 0), ('com.c', 'C', 0, 'SELECTED', 5)",
                "INSERT INTO CoreRecommendedApps VALUES ('com.r', 'img', 'T', 'c', 's', 'b', 'v', 'u', 't')"
            ).forEach(old::execSQL)
            // This sets SQLite's user_version, which is what the version check reads.
            old.version = version
        }
    }

    @Test
    fun version9FileMigratesTo13KeepingItsRows() {
        writeFile(9)
        assertEquals(13, db.openHelper.readableDatabase.version)
        // isShopping 1 becomes true. isOpened 1 becomes OPENED and 0 becomes UNOPENED, while any
        // other value, such as 5, becomes NOT_DECIDED. isSelected keeps its enum name.
        assertEquals(
            listOf(
                CorePackages("com.a", "A", true, SELECTED, AppStatus.OPENED),
                CorePackages("com.b", "B", false, NOT_DECIDED, AppStatus.UNOPENED),
                CorePackages("com.c", "C", false, SELECTED, AppStatus.NOT_DECIDED)
            ),
            io { db.appPackageDao().getAllAppsValue() }
        )
        // The three fields after the old nine come back as "", "" and null.
        assertEquals(CoreRecommendedApps("com.r", "img", "T", "c", "s", "b", "v", "u", "t", "", "", null),
            io { db.recommendedAppsDao().findSingleRecommendedApp("com.r") })
        // The attribution and stub tables exist after the migration and are empty.
        assertTrue(io { db.attributionAppsDao().getAllAppsForAttribution(false) + db.stubDao().get()!! }.isEmpty())
    }

    @Test
    fun fileOfAVersionWithoutMigrationsIsRecreatedEmpty() {
        writeFile(8)
        assertTrue(io { db.appPackageDao().getAllAppsValue() }.isEmpty())
        assertEquals(13, db.openHelper.readableDatabase.version)
    }
}
