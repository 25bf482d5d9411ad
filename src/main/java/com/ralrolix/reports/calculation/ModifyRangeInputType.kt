/*
 * Time fields accept whole digits only; Number fields also accept a decimal point.
 */
package com.ralrolix.reports.calculation

enum class ModifyRangeInputType {
    Time,
    Number
}
