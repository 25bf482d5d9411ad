/*
 * Holds a single enabled flag that starts false and is privately set.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AreaDataLabels{
    var enabled = false
        private set
}
