/*
 * Maps four record states to fixed integer codes 0 to 3; toString gives lowercase labels that
 * differ from the constant names.
 */
package com.ralrolix.models

enum class DBRecordStatus(val value: Int) {
    None(0) {
        override fun toString(): String = "none"
    },

    Created(1) {
        override fun toString(): String = "created"
    },

    Updated(2) {
        override fun toString(): String = "last modified"
    },

    Deleted(3) {
        override fun toString(): String = "deleted"
    }
}
