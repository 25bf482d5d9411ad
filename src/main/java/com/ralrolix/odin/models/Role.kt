/*
 * Defines five user roles, each pairing an integer value from 1 to 5 with a spaced display name
 * returned by toString.
 */
package com.ralrolix.odin.models

/**
 * The name property still gives the bare constant, such as CompanyAdmin.
 */
enum class Role(val value: Int) {
    CompanyAdmin(1) {
        override fun toString(): String {
            return "Company Admin"
        }
    },
    LocationAdmin(2) {
        override fun toString(): String {
            return "Location Admin"
        }
    },
    Manager(3) {
        override fun toString(): String {
            return "Manager"
        }
    },
    Office(4) {
        override fun toString(): String {
            return "Office"
        }
    },
    Sales(5) {
        override fun toString(): String {
            return "Sales"
        }
    },
}
