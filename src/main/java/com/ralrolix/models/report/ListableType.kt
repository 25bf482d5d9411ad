/*
 * Each constant carries a distinct int code, from 0 to 3, used in JSON.
 */
package com.ralrolix.models.report

enum class ListableType(val value: Int) {
    None(0),
    Milestone(1),
    Other(2),
    JobPriority(3)

}
