/*
 * Two column kinds, each built with a number the enum does not keep.
 */
package com.ralrolix.models.report

enum class ColumnType(value: Int) {
    Default(1),
    Hidden(2)

}
