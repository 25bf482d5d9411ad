package com.ralrolix.models

import c.i.b.f_2
import c.i.b.x

class DBRecordStatusAdapter {
    /**
     * Integers outside 0–3 make first() throw NoSuchElementException.
     */
    @f_2
    fun fromJson(value: Int): DBRecordStatus = DBRecordStatus.values()
        .first { it.value == value }

    @x
    fun toJson(source: DBRecordStatus): Int = source.value
}
