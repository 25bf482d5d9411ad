/*
 * Request inputs for hierarchy options; level defaults to None.
 */
package app.reporting

import app.functional.None
import app.functional.Option

data class LoadHierarchyParams(
    val entity : String,
    val field : String,
    val locationIds : List<String>,
    val level : Option<String> = None
)
