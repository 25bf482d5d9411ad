/*
 * Choices for what a report file contains, each with the integer used in JSON; toString gives
 * display labels, and Summary keeps its name.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = false)
enum class FileContentType(val value: Int) {

    Summary(1),
    AllData(2) {
        override fun toString() = "All Data"
    },
    GroupedData(3){
        override fun toString() = "Grouped Data"
    },
    SummaryAndData (4){
        override fun toString() = "Summary & Data"
    }
}
