/*
 * Room database over six entity tables that hands out one DAO per area through abstract accessors
 * whose bodies Room generates. Callers get the single process-wide instance from getDatabase and
 * then call a DAO accessor on it. The instance is built lazily with double-checked locking on a
 * volatile field. When an older file on disk is opened, Room chains the migrations below in order
 * (9→10→11→12→13) to reach the declared version.
 */
package com.inmobi.coremodule.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.inmobi.coremodule.attribution.AttributionApps
import com.inmobi.coremodule.attribution.AttributionAppsDao
import com.inmobi.coremodule.deals.CoreDeals
import com.inmobi.coremodule.deals.CoreDealsDao
import com.inmobi.coremodule.packages.AppStatus
import com.inmobi.coremodule.packages.CorePackages
import com.inmobi.coremodule.packages.CorePackagesDao
import com.inmobi.coremodule.packages.CoreShoppingApps
import com.inmobi.coremodule.packages.ShoppingAppsDao
import com.inmobi.coremodule.recommendation.CoreRecommendedApps
import com.inmobi.coremodule.recommendation.CoreRecommendedAppsDao
import com.inmobi.coremodule.stub.StubDao
import com.inmobi.coremodule.stub.StubEntity

/**
 * Version 13 must equal the end version of the last migration; raising it without adding a
 * matching migration leaves no path, so the destructive fallback wipes the stored data.
 */
@Database(
    entities = [
        CorePackages::class,
        CoreShoppingApps::class,
        CoreDeals::class,
        CoreRecommendedApps::class,
        StubEntity::class,
        AttributionApps::class
    ],
    version = 13,
    exportSchema = false
)
abstract class PackageDatabase : RoomDatabase() {

    abstract fun appPackageDao(): CorePackagesDao

    abstract fun shoppingAppsDao(): ShoppingAppsDao

    abstract fun dealsDao(): CoreDealsDao
    abstract fun attributionAppsDao(): AttributionAppsDao

    abstract fun recommendedAppsDao(): CoreRecommendedAppsDao

    abstract fun stubDao(): StubDao

    companion object {

        /**
         * Volatile makes the assignment at 74 visible to threads that read the field at 56 without
         * taking the lock.
         */
        @Volatile
        private var INSTANCE: PackageDatabase? = null

        // Keeps existing data across the listed schema versions; other versions are recreated
        fun getDatabase(context: Context): PackageDatabase {
            // Reads the field once, so the unlocked null check works on a single snapshot.
            val tempInstance = INSTANCE

            if (tempInstance == null) {
                synchronized(PackageDatabase::class.java) {
                    // Checked again under the lock because two threads can both see null at 58;
                    // only the first to get in builds the database, and the second then finds the
                    // field set.
                    if (INSTANCE == null) {
                        // Using the application context keeps the long-lived singleton from
                        // holding a reference to a caller's Activity or other short-lived context.
                        val instance = Room.databaseBuilder(
                            context.applicationContext,
                            PackageDatabase::class.java,
                            "PackageDatabase"
                        ).fallbackToDestructiveMigration()
                            .addMigrations(
                                MIGRATION_9_10,
                                MIGRATION_10_11,
                                MIGRATION_11_12,
                                MIGRATION_12_13
                            )
                            .build()

                        INSTANCE = instance
                    }
                }
            }
            // Cannot throw here, since every path reaching this line either saw a non-null field
            // or assigned one under the lock, and nothing shown resets it.
            return INSTANCE!!
        }

        /**
         * Moves schema 9 to 10: creates the recommendation_stub table and adds the genre and
         * webUrl columns to CoreRecommendedApps.
         */
        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE recommendation_stub (" +
                            "packageName TEXT NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "category TEXT NOT NULL," +
                            "shortDescription TEXT NOT NULL, " +
                            "logo TEXT NOT NULL," +
                            "bigImage TEXT NOT NULL, " +
                            "vtaUrl TEXT NOT NULL, " +
                            "uri TEXT NOT NULL, " +
                            "trackingUrl TEXT NOT NULL, " +
                            "webUrl TEXT NOT NULL, " +
                            "genre TEXT NOT NULL," +
                            "PRIMARY KEY(packageName))"
                )
                // Add new columns to table CoreRecommendedApps
                database.execSQL(
                    "ALTER TABLE CoreRecommendedApps " +
                            "ADD COLUMN genre TEXT NOT NULL DEFAULT ''"
                )
                // SQLite needs a default when ALTER TABLE adds a NOT NULL column to a table that
                // already has rows, so every existing recommendation gets '' for genre and webUrl.
                database.execSQL(
                    "ALTER TABLE CoreRecommendedApps " +
                            "ADD COLUMN webUrl TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        /**
         * Moves schema 10 to 11 by creating attributionapps keyed by packageName; isSynced
         * defaults to 0.
         */
        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE attributionapps (" +
                            "packageName TEXT NOT NULL, " +
                            "ctaURL TEXT NOT NULL, " +
                            "isSynced INTEGER DEFAULT 0 NOT NULL," +
                            "installedTime INTEGER NOT NULL, " +
                            "retryCount INTEGER NOT NULL," +
                            "PRIMARY KEY(packageName))"
                )
            }
        }

        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // The new priority column has no NOT NULL or default, so rows already present hold
                // NULL for it.
                database.execSQL(
                    "ALTER TABLE CoreRecommendedApps " +
                            "ADD COLUMN priority INTEGER"
                )

            }
        }

        /**
         * SQLite cannot change a column's type in place, so CorePackages is rebuilt under a
         * temporary name, filled from the old table, and then renamed; the old table has to be
         * dropped first, or the rename would clash with its name. In the new table isOpened is
         * TEXT.
         */
        private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            // Example: a row whose isOpened was 1 ends up holding the string form of
            // AppStatus.OPENED, 0 becomes UNOPENED, and any other value becomes NOT_DECIDED.
            override fun migrate(database: SupportSQLiteDatabase) {

                // Step 1: Create the new table with the updated schema
                database.execSQL(
                    """
                CREATE TABLE CorePackages_New (
                    packageName TEXT NOT NULL,
                    appName TEXT NOT NULL,
                    isShopping INTEGER NOT NULL,
                    isSelected TEXT NOT NULL,
                    isOpened TEXT NOT NULL,
                    PRIMARY KEY(packageName)
                )
            """.trimIndent()
                )

                // Step 2: Copy data from the old table to the new table
                database.execSQL(
                    """
                INSERT INTO CorePackages_New (packageName, appName, isShopping, isSelected, isOpened)
                SELECT packageName, appName, isShopping, isSelected, isOpened FROM CorePackages
            """.trimIndent()
                )

                // Step 3: Update 'isOpened' in the new table based on the existing values
                database.execSQL(
                    """
                UPDATE CorePackages_New
                SET isOpened = CASE isOpened
                                    WHEN 1 THEN '${AppStatus.OPENED}'
                                    WHEN 0 THEN '${AppStatus.UNOPENED}'
                                    ELSE '${AppStatus.NOT_DECIDED}'
                               END
            """.trimIndent()
                )

                // Step 4: Drop the old table
                database.execSQL("DROP TABLE CorePackages")

                // Step 5: Rename the new table to the old table's name
                database.execSQL("ALTER TABLE CorePackages_New RENAME TO CorePackages")
            }
        }
    }
}
