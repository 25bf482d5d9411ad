/*
 * Enumerates five object kinds, each carrying the integer code used for JSON and a toString
 * returning its name.
 */
package com.ralrolix.models

enum class ObjectType (val value: Int) {
    None (0) {
        override fun toString() = "None"
    },
    RalroLix (1) {
        override fun toString() = "RalroLix"
    },
    Temporary (2) {
        override fun toString() = "Temporary"
    },
    Custom (3) {
        override fun toString() = "Custom"
    },
    Company (4) {
        override fun toString() = "Company"
    };
}
