/*
 * Sorts EntityColumn values alphabetically by FriendlyName, casting each generic argument to
 * EntityColumn.
 */
package app.reporting

import com.ralrolix.models.report.EntityColumn

class EntityColumnNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as EntityColumn).FriendlyName, (o2 as EntityColumn).FriendlyName)
    }
}
