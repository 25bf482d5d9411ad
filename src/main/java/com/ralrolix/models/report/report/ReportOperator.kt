/*
 * Report comparison operators, each with an integer code used in JSON; twelve of the fourteen
 * override toString with an English phrase, while None and Hierarchy keep their constant names.
 */
package com.ralrolix.models.report.report

enum class ReportOperator(val value: Int) {
    None(0),
    /**
     * toString returns the phrase, so valueOf("is") would fail; name lookups must use the constant
     * name Equals.
     */
    Equals(1) { override fun toString() = "is" },
    NotEqualTo(2) { override fun toString() = "is not" },
    In(3) { override fun toString() = "includes" },
    Between(4) { override fun toString() = "is between" },
    Like(5) { override fun toString() = "starts with" },
    GreaterThan(6) { override fun toString() = "is greater than" },
    LessThan(7) { override fun toString() = "is less than" },
    GreaterThanOrEqualTo(8) { override fun toString() = "is greater than or equal to" },
    LessThanOrEqualTo(9) { override fun toString() = "is less than or equal to" },
    Exists(10) { override fun toString() = "is not empty" },
    NotIn(11) { override fun toString() = "does not include" },
    NotExists(12) { override fun toString() = "is empty" },
    Hierarchy(13);
}
