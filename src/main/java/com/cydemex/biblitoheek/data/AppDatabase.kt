/*
 * Declares the Room database over Item rows and shares one instance per process; callers reach the
 * item queries through itemDao.
 */
package com.cydemex.biblitoheek.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The app's Room database: one table, `items`, and one instance per process. */
@Database(entities = [Item::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun itemDao(): ItemDao_Impl

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The instance is checked once without the lock and again inside it, so two threads never
         * build two databases; the application context keeps no activity alive.
         */
        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "biblitoheek_database")
                    .build().also { instance = it }
            }
    }
}
