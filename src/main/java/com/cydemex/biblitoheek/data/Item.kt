package com.cydemex.biblitoheek.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One catalogued book, album, DVD or game: a row of the `items` table. */
@Entity(tableName = "items")
data class Item(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val type: String?,
    val title: String?,
    val authorOrArtist: String?,
    val code: String?,
    val isReadOrListened: Boolean,
    val inPossession: Boolean,
    val medium: String?,
    val language: String?,
    val coverUrl: String?,
    val googleSearchUrl: String?,
)
