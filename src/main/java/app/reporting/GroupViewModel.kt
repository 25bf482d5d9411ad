/*
 * Names a group and holds its set of column view models.
 */
package app.reporting

data class GroupViewModel(val name: String,
                          val columns: Set<ColumnViewModel>)
