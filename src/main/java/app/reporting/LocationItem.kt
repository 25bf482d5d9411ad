/*
 * Selectable location entry; only isSelected is mutable and starts false.
 */
package app.reporting

data class LocationItem(val id:String, val title:String, var isSelected: Boolean = false)
