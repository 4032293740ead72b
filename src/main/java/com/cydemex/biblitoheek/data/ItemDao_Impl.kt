/*
 * Implements ItemDao for the `items` table on a RoomDatabase. Writes use the insert, update and
 * delete adapters and the shared clear statement, all built once in init. Each write runs one
 * statement inside an explicit transaction that commits only if the statement returns without
 * throwing. Reads acquire a RoomSQLiteQuery, open a cursor, turn every row into an Item through
 * the same column mapping, then close the cursor and release the query in finally. Every suspend
 * method hands its Callable to CoroutinesRoom.execute, passing true for the four writes and false
 * for the five reads.
 */
package com.cydemex.biblitoheek.data

import androidx.room.util.CursorUtil
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Only silences cast, unchecked-cast and deprecation warnings for the class; it has no effect at
 * run time.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class ItemDao_Impl(
  __db: RoomDatabase,
) : ItemDao {
  /**
   * The one database every adapter, shared statement and query in this class is built against, so
   * all of them run on the same connection pool and transactions.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter. Because its SQL is INSERT OR IGNORE, a row that breaks a constraint is skipped
   * instead of raising an error.
   */
  private val __insertionAdapterOfItem: EntityInsertionAdapter<Item>

  /**
   * Delete adapter. It matches rows on `id` alone, so the other fields of the Item passed in play
   * no part in which row is removed.
   */
  private val __deletionAdapterOfItem: EntityDeletionOrUpdateAdapter<Item>

  /**
   * Update adapter. It rewrites every column of the row whose `id` equals the entity's id.
   */
  private val __updateAdapterOfItem: EntityDeletionOrUpdateAdapter<Item>

  /**
   * Statement for emptying the table. clearAllItems borrows it with acquire and must hand it back
   * with release.
   */
  private val __preparedStmtOfClearAllItems: SharedSQLiteStatement

  /**
   * Builds each adapter around __db. The SQL text each one returns fixes the placeholder positions
   * its bind method must fill.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfItem = object : EntityInsertionAdapter<Item>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so a new Item created with id 0 is stored without
      // an explicit key and the table assigns one. Any other id, for example 7, is written as 7.
      // If a row with that id already exists, OR IGNORE makes the insert a no-op.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `items` (`id`,`type`,`title`,`authorOrArtist`,`code`,`isReadOrListened`,`inPossession`,`medium`,`language`,`coverUrl`,`googleSearchUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binds the fields in the same order as the column list: 1 id, 2 type, 3 title, 4
      // authorOrArtist, 5 code, 6 isReadOrListened, 7 inPossession, 8 medium, 9 language, 10
      // coverUrl, 11 googleSearchUrl. Reordering either the list or these calls puts values into
      // the wrong columns.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Item) {
        statement.bindLong(1, entity.id.toLong())
        // Each nullable text field is tested first, because a null must go through bindNull while
        // a non-null value goes through bindString.
        if (entity.type == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.type)
        }

        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.title)
        }

        if (entity.authorOrArtist == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.authorOrArtist)
        }

        if (entity.code == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.code)
        }

        // The Booleans are stored as the integers 1 and 0. The readers turn any non-zero stored
        // value back into true.
        val _tmp: Int = if (entity.isReadOrListened) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.inPossession) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        if (entity.medium == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.medium)
        }

        if (entity.language == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.language)
        }

        if (entity.coverUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.coverUrl)
        }

        if (entity.googleSearchUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.googleSearchUrl)
        }
      }
    }
    this.__deletionAdapterOfItem = object : EntityDeletionOrUpdateAdapter<Item>(__db) {
      // Deletes by primary key only. If no row has that id, nothing is removed and no error is
      // raised.
      protected override fun createQuery(): String = "DELETE FROM `items` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Item) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfItem = object : EntityDeletionOrUpdateAdapter<Item>(__db) {
      // OR ABORT makes a constraint violation throw. Because the write runs in update's
      // transaction, that exception skips setTransactionSuccessful and the change is rolled back.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `items` SET `id` = ?,`type` = ?,`title` = ?,`authorOrArtist` = ?,`code` = ?,`isReadOrListened` = ?,`inPossession` = ?,`medium` = ?,`language` = ?,`coverUrl` = ?,`googleSearchUrl` = ? WHERE `id` = ?"

      // Positions 1 to 11 follow the same order as the insert binder. Position 12 is the WHERE
      // key.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Item) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.type == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.type)
        }

        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.title)
        }

        if (entity.authorOrArtist == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.authorOrArtist)
        }

        if (entity.code == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.code)
        }

        val _tmp: Int = if (entity.isReadOrListened) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.inPossession) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        if (entity.medium == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.medium)
        }

        if (entity.language == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.language)
        }

        if (entity.coverUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.coverUrl)
        }

        if (entity.googleSearchUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.googleSearchUrl)
        }

        // Binds the same id as position 1, so the row is found by its own id and keeps it. For
        // example, an Item with id 5 rewrites row 5 and leaves it at 5. An Item whose id matches
        // no row changes nothing.
        statement.bindLong(12, entity.id.toLong())
      }
    }
    this.__preparedStmtOfClearAllItems = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The statement has no WHERE clause, so it removes every row in the table.
        val _query: String = "DELETE FROM items"
        return _query
      }
    }
  }

  /**
   * Opens a transaction and marks it successful only after insertAndReturnId returns, so an
   * exception skips the commit and endTransaction rolls it back. The Long result is the rowid of
   * the new row. When OR IGNORE skips the insert, Android's insert call reports -1.
   */
  public override suspend fun insert(item: Item): Long = CoroutinesRoom.execute(__db, true, object :
      Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfItem.insertAndReturnId(item)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * handle returns how many rows changed, but update discards that count. An Item with an unknown
   * id therefore completes quietly without touching the table.
   */
  public override suspend fun update(item: Item): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Runs the UPDATE with the Item's values bound by __updateAdapterOfItem.
        __updateAdapterOfItem.handle(item)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Same transaction pattern as update. Deleting an Item that is not stored completes without
   * error, because the affected-row count is ignored.
   */
  public override suspend fun delete(item: Item): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfItem.handle(item)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Acquires the shared statement before opening the transaction and releases it in the outer
   * finally. That way the statement is returned even when the delete or endTransaction throws.
   */
  public override suspend fun clearAllItems(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAllItems.acquire()
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of rows removed. clearAllItems ignores it, so
          // an already empty table is not treated as an error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearAllItems.release(_stmt)
      }
    }
  })

  /**
   * Returns every item ordered by title. In SQLite's ascending order NULL titles come first, and
   * equal titles have no further ordering, so their relative order is not fixed.
   */
  public override suspend fun getAllSortedByTitle(): List<Item> {
    val _sql: String = "SELECT * FROM items ORDER BY title ASC"
    // The 0 is the number of bind arguments, since this query has no placeholders. The query is
    // acquired here on the caller's side and released in the Callable's finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Item>> {
      public override fun call(): List<Item> {
        // Passing false means the cursor is read directly rather than copied into memory before
        // use.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          // Column positions are looked up once by name before the loop, so each row is read by
          // index. Reading by name keeps the mapping correct even if SELECT * returns the columns
          // in a different order.
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndex(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndex(_cursor, "type")
          val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndex(_cursor, "title")
          val _cursorIndexOfAuthorOrArtist: Int = CursorUtil.getColumnIndex(_cursor,
              "authorOrArtist")
          val _cursorIndexOfCode: Int = CursorUtil.getColumnIndex(_cursor, "code")
          val _cursorIndexOfIsReadOrListened: Int = CursorUtil.getColumnIndex(_cursor,
              "isReadOrListened")
          val _cursorIndexOfInPossession: Int = CursorUtil.getColumnIndex(_cursor, "inPossession")
          val _cursorIndexOfMedium: Int = CursorUtil.getColumnIndex(_cursor, "medium")
          val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndex(_cursor, "language")
          val _cursorIndexOfCoverUrl: Int = CursorUtil.getColumnIndex(_cursor, "coverUrl")
          val _cursorIndexOfGoogleSearchUrl: Int = CursorUtil.getColumnIndex(_cursor,
              "googleSearchUrl")
          // The list is pre-sized to the row count. An empty table yields an empty list, never
          // null.
          val _result: MutableList<Item> = ArrayList<Item>(_cursor.getCount())
          // Each row becomes one Item. Nullable text columns are checked with isNull so a SQL NULL
          // becomes a Kotlin null.
          while (_cursor.moveToNext()) {
            val _item: Item
            val _tmpId: Int
            // The id column is read as an Int to match the type that Item's constructor takes.
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpAuthorOrArtist: String?
            if (_cursor.isNull(_cursorIndexOfAuthorOrArtist)) {
              _tmpAuthorOrArtist = null
            } else {
              _tmpAuthorOrArtist = _cursor.getString(_cursorIndexOfAuthorOrArtist)
            }
            val _tmpCode: String?
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode)
            }
            // Rebuilds the Boolean from the stored integer. For example, 1 gives true and 0 gives
            // false, and any other non-zero value also gives true.
            val _tmpIsReadOrListened: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOrListened)
            _tmpIsReadOrListened = _tmp != 0
            val _tmpInPossession: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfInPossession)
            _tmpInPossession = _tmp_1 != 0
            val _tmpMedium: String?
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmpMedium = null
            } else {
              _tmpMedium = _cursor.getString(_cursorIndexOfMedium)
            }
            val _tmpLanguage: String?
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
            }
            val _tmpCoverUrl: String?
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            }
            val _tmpGoogleSearchUrl: String?
            if (_cursor.isNull(_cursorIndexOfGoogleSearchUrl)) {
              _tmpGoogleSearchUrl = null
            } else {
              _tmpGoogleSearchUrl = _cursor.getString(_cursorIndexOfGoogleSearchUrl)
            }
            // The arguments are positional, so their order must match Item's constructor
            // parameters. Adding a field to Item means changing this mapping in all five readers
            // and both binders.
            _item = Item(_tmpId,_tmpType,_tmpTitle,_tmpAuthorOrArtist,_tmpCode,_tmpIsReadOrListened,_tmpInPossession,_tmpMedium,_tmpLanguage,_tmpCoverUrl,_tmpGoogleSearchUrl)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed before the query is released back to the pool. Both happen in
          // finally, so they run whether mapping succeeds or throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Same mapping as getAllSortedByTitle, ordered by authorOrArtist instead. NULL values come
   * first, and items with the same author or artist come back in no guaranteed order.
   */
  public override suspend fun getAllSortedByAuthorOrArtist(): List<Item> {
    val _sql: String = "SELECT * FROM items ORDER BY authorOrArtist ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Item>> {
      public override fun call(): List<Item> {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndex(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndex(_cursor, "type")
          val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndex(_cursor, "title")
          val _cursorIndexOfAuthorOrArtist: Int = CursorUtil.getColumnIndex(_cursor,
              "authorOrArtist")
          val _cursorIndexOfCode: Int = CursorUtil.getColumnIndex(_cursor, "code")
          val _cursorIndexOfIsReadOrListened: Int = CursorUtil.getColumnIndex(_cursor,
              "isReadOrListened")
          val _cursorIndexOfInPossession: Int = CursorUtil.getColumnIndex(_cursor, "inPossession")
          val _cursorIndexOfMedium: Int = CursorUtil.getColumnIndex(_cursor, "medium")
          val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndex(_cursor, "language")
          val _cursorIndexOfCoverUrl: Int = CursorUtil.getColumnIndex(_cursor, "coverUrl")
          val _cursorIndexOfGoogleSearchUrl: Int = CursorUtil.getColumnIndex(_cursor,
              "googleSearchUrl")
          // Pre-sized to the cursor's row count. An empty result gives an empty list.
          val _result: MutableList<Item> = ArrayList<Item>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Item
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpAuthorOrArtist: String?
            if (_cursor.isNull(_cursorIndexOfAuthorOrArtist)) {
              _tmpAuthorOrArtist = null
            } else {
              _tmpAuthorOrArtist = _cursor.getString(_cursorIndexOfAuthorOrArtist)
            }
            val _tmpCode: String?
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode)
            }
            val _tmpIsReadOrListened: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOrListened)
            _tmpIsReadOrListened = _tmp != 0
            val _tmpInPossession: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfInPossession)
            _tmpInPossession = _tmp_1 != 0
            val _tmpMedium: String?
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmpMedium = null
            } else {
              _tmpMedium = _cursor.getString(_cursorIndexOfMedium)
            }
            val _tmpLanguage: String?
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
            }
            val _tmpCoverUrl: String?
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            }
            val _tmpGoogleSearchUrl: String?
            if (_cursor.isNull(_cursorIndexOfGoogleSearchUrl)) {
              _tmpGoogleSearchUrl = null
            } else {
              _tmpGoogleSearchUrl = _cursor.getString(_cursorIndexOfGoogleSearchUrl)
            }
            // Uses the same positional constructor order as the other readers.
            _item = Item(_tmpId,_tmpType,_tmpTitle,_tmpAuthorOrArtist,_tmpCode,_tmpIsReadOrListened,_tmpInPossession,_tmpMedium,_tmpLanguage,_tmpCoverUrl,_tmpGoogleSearchUrl)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Orders by id from highest to lowest. The result reflects insertion order only insofar as rows
   * inserted later received larger ids.
   */
  public override suspend fun getAllSortedByNewest(): List<Item> {
    val _sql: String = "SELECT * FROM items ORDER BY id DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Item>> {
      public override fun call(): List<Item> {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndex(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndex(_cursor, "type")
          val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndex(_cursor, "title")
          val _cursorIndexOfAuthorOrArtist: Int = CursorUtil.getColumnIndex(_cursor,
              "authorOrArtist")
          val _cursorIndexOfCode: Int = CursorUtil.getColumnIndex(_cursor, "code")
          val _cursorIndexOfIsReadOrListened: Int = CursorUtil.getColumnIndex(_cursor,
              "isReadOrListened")
          val _cursorIndexOfInPossession: Int = CursorUtil.getColumnIndex(_cursor, "inPossession")
          val _cursorIndexOfMedium: Int = CursorUtil.getColumnIndex(_cursor, "medium")
          val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndex(_cursor, "language")
          val _cursorIndexOfCoverUrl: Int = CursorUtil.getColumnIndex(_cursor, "coverUrl")
          val _cursorIndexOfGoogleSearchUrl: Int = CursorUtil.getColumnIndex(_cursor,
              "googleSearchUrl")
          // An empty table returns an empty list.
          val _result: MutableList<Item> = ArrayList<Item>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Item
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpAuthorOrArtist: String?
            if (_cursor.isNull(_cursorIndexOfAuthorOrArtist)) {
              _tmpAuthorOrArtist = null
            } else {
              _tmpAuthorOrArtist = _cursor.getString(_cursorIndexOfAuthorOrArtist)
            }
            val _tmpCode: String?
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode)
            }
            val _tmpIsReadOrListened: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOrListened)
            _tmpIsReadOrListened = _tmp != 0
            val _tmpInPossession: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfInPossession)
            _tmpInPossession = _tmp_1 != 0
            val _tmpMedium: String?
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmpMedium = null
            } else {
              _tmpMedium = _cursor.getString(_cursorIndexOfMedium)
            }
            val _tmpLanguage: String?
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
            }
            val _tmpCoverUrl: String?
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            }
            val _tmpGoogleSearchUrl: String?
            if (_cursor.isNull(_cursorIndexOfGoogleSearchUrl)) {
              _tmpGoogleSearchUrl = null
            } else {
              _tmpGoogleSearchUrl = _cursor.getString(_cursorIndexOfGoogleSearchUrl)
            }
            // Builds the Item with the same positional order as the other readers.
            _item = Item(_tmpId,_tmpType,_tmpTitle,_tmpAuthorOrArtist,_tmpCode,_tmpIsReadOrListened,_tmpInPossession,_tmpMedium,_tmpLanguage,_tmpCoverUrl,_tmpGoogleSearchUrl)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Filters with `type = ?`. In SQL a comparison with NULL is never true, so a null type returns
   * an empty list rather than the items whose type is NULL. The query has no ORDER BY, so the row
   * order is unspecified.
   */
  public override suspend fun getByType(type: String?): List<Item> {
    val _sql: String = "SELECT * FROM items WHERE type = ?"
    // Reserves one argument slot. The value is bound here on the caller's side, before the query
    // runs inside execute.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // A null argument goes through bindNull and a non-null one through bindString, matching the
    // binder's handling of nullable text.
    if (type == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, type)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Item>> {
      public override fun call(): List<Item> {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndex(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndex(_cursor, "type")
          val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndex(_cursor, "title")
          val _cursorIndexOfAuthorOrArtist: Int = CursorUtil.getColumnIndex(_cursor,
              "authorOrArtist")
          val _cursorIndexOfCode: Int = CursorUtil.getColumnIndex(_cursor, "code")
          val _cursorIndexOfIsReadOrListened: Int = CursorUtil.getColumnIndex(_cursor,
              "isReadOrListened")
          val _cursorIndexOfInPossession: Int = CursorUtil.getColumnIndex(_cursor, "inPossession")
          val _cursorIndexOfMedium: Int = CursorUtil.getColumnIndex(_cursor, "medium")
          val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndex(_cursor, "language")
          val _cursorIndexOfCoverUrl: Int = CursorUtil.getColumnIndex(_cursor, "coverUrl")
          val _cursorIndexOfGoogleSearchUrl: Int = CursorUtil.getColumnIndex(_cursor,
              "googleSearchUrl")
          // When no row has the given type, this stays empty and is returned as an empty list.
          val _result: MutableList<Item> = ArrayList<Item>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Item
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpAuthorOrArtist: String?
            if (_cursor.isNull(_cursorIndexOfAuthorOrArtist)) {
              _tmpAuthorOrArtist = null
            } else {
              _tmpAuthorOrArtist = _cursor.getString(_cursorIndexOfAuthorOrArtist)
            }
            val _tmpCode: String?
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode)
            }
            val _tmpIsReadOrListened: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOrListened)
            _tmpIsReadOrListened = _tmp != 0
            val _tmpInPossession: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfInPossession)
            _tmpInPossession = _tmp_1 != 0
            val _tmpMedium: String?
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmpMedium = null
            } else {
              _tmpMedium = _cursor.getString(_cursorIndexOfMedium)
            }
            val _tmpLanguage: String?
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
            }
            val _tmpCoverUrl: String?
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            }
            val _tmpGoogleSearchUrl: String?
            if (_cursor.isNull(_cursorIndexOfGoogleSearchUrl)) {
              _tmpGoogleSearchUrl = null
            } else {
              _tmpGoogleSearchUrl = _cursor.getString(_cursorIndexOfGoogleSearchUrl)
            }
            // Builds the Item with the same positional order as the other readers.
            _item = Item(_tmpId,_tmpType,_tmpTitle,_tmpAuthorOrArtist,_tmpCode,_tmpIsReadOrListened,_tmpInPossession,_tmpMedium,_tmpLanguage,_tmpCoverUrl,_tmpGoogleSearchUrl)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns at most one item, because of LIMIT 1. When several items share a code, the query has
   * no ORDER BY, so which one comes back is not fixed. As with getByType, a null code never
   * matches and the result is null.
   */
  public override suspend fun getByCode(code: String?): Item? {
    val _sql: String = "SELECT * FROM items WHERE code = ? LIMIT 1"
    // Reserves the single argument slot, which is filled on the next lines before execution.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (code == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, code)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Item?> {
      public override fun call(): Item? {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndex(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndex(_cursor, "type")
          val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndex(_cursor, "title")
          val _cursorIndexOfAuthorOrArtist: Int = CursorUtil.getColumnIndex(_cursor,
              "authorOrArtist")
          val _cursorIndexOfCode: Int = CursorUtil.getColumnIndex(_cursor, "code")
          val _cursorIndexOfIsReadOrListened: Int = CursorUtil.getColumnIndex(_cursor,
              "isReadOrListened")
          val _cursorIndexOfInPossession: Int = CursorUtil.getColumnIndex(_cursor, "inPossession")
          val _cursorIndexOfMedium: Int = CursorUtil.getColumnIndex(_cursor, "medium")
          val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndex(_cursor, "language")
          val _cursorIndexOfCoverUrl: Int = CursorUtil.getColumnIndex(_cursor, "coverUrl")
          val _cursorIndexOfGoogleSearchUrl: Int = CursorUtil.getColumnIndex(_cursor,
              "googleSearchUrl")
          // Only the first row is read, since LIMIT 1 leaves at most one.
          val _result: Item?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpAuthorOrArtist: String?
            if (_cursor.isNull(_cursorIndexOfAuthorOrArtist)) {
              _tmpAuthorOrArtist = null
            } else {
              _tmpAuthorOrArtist = _cursor.getString(_cursorIndexOfAuthorOrArtist)
            }
            val _tmpCode: String?
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode)
            }
            val _tmpIsReadOrListened: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOrListened)
            _tmpIsReadOrListened = _tmp != 0
            val _tmpInPossession: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfInPossession)
            _tmpInPossession = _tmp_1 != 0
            val _tmpMedium: String?
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmpMedium = null
            } else {
              _tmpMedium = _cursor.getString(_cursorIndexOfMedium)
            }
            val _tmpLanguage: String?
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
            }
            val _tmpCoverUrl: String?
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            }
            val _tmpGoogleSearchUrl: String?
            if (_cursor.isNull(_cursorIndexOfGoogleSearchUrl)) {
              _tmpGoogleSearchUrl = null
            } else {
              _tmpGoogleSearchUrl = _cursor.getString(_cursorIndexOfGoogleSearchUrl)
            }
            // The mapping is identical to the list readers, just without the loop.
            _result = Item(_tmpId,_tmpType,_tmpTitle,_tmpAuthorOrArtist,_tmpCode,_tmpIsReadOrListened,_tmpInPossession,_tmpMedium,_tmpLanguage,_tmpCoverUrl,_tmpGoogleSearchUrl)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Cleanup runs in finally, so the cursor and query are released whether a row was found,
          // none was found, or mapping threw.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Class-level helper that reports the type converters this DAO needs.
   */
  public companion object {
    /**
     * Returns an empty list because every column maps straight to String, Int or Boolean without
     * any converter class.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
