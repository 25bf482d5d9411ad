/*
 * Moshi adapter pair that stores DBRecordStatus as its integer code, not its name.
 */
package com.ralrolix.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DBRecordStatusAdapter {
    /**
     * A code with no matching constant, such as 4, makes first throw NoSuchElementException.
     */
    @FromJson
    fun fromJson(value: Int): DBRecordStatus = DBRecordStatus.values()
        .first { it.value == value }

    @ToJson
    fun toJson(source: DBRecordStatus): Int = source.value
}
