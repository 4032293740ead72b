/*
 * Opens the SQLite database behind AppDatabase at schema version 1 and owns its single items
 * table. createOpenHelper gives the configured helper factory a RoomOpenHelper whose delegate
 * creates the tables on first open and, on every open, stores the database and starts invalidation
 * tracking. clearAllTables empties the table inside a transaction and then reclaims the file's
 * space.
 */
package com.cydemex.biblitoheek.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation that Room's annotation processor would generate for [AppDatabase]:
 * `Room.databaseBuilder` finds it by name. It creates the `items` table with the columns that
 * [ItemDao_Impl] binds and reads, and hands out one [ItemDao_Impl].
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first itemDao call; every later call returns the same object.
     */
    private val _itemDao: ItemDao_Impl by lazy { ItemDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The columns follow Item's properties in order: its nullable strings become plain
                // TEXT, its two Booleans INTEGER NOT NULL, and id is the autoincrementing key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `title` TEXT, `authorOrArtist` TEXT, `code` TEXT, `isReadOrListened` INTEGER NOT NULL, `inPossession` INTEGER NOT NULL, `medium` TEXT, `language` TEXT, `coverUrl` TEXT, `googleSearchUrl` TEXT)")
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                // The identity hash is stored with the schema; RoomOpenHelper compares it with the
                // two hashes passed below when the file is opened again.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `items`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Reports every schema as valid without checking any column.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Observers hear about changes to the items table only; no shadow tables or views are tracked.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(0), HashMap(0), "items")

    override fun clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `items`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so space is reclaimed only when none is
            // open; the checkpoint before it folds the write-ahead log into the database file.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(ItemDao_Impl::class.java to ItemDao_Impl.getRequiredConverters())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    override fun itemDao(): ItemDao_Impl = _itemDao

    private companion object {
        const val IDENTITY_HASH = "5f1c3a8e0b7d4c2a9e6f1b3d8c0a7e42"
    }
}
