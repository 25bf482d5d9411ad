/*
 * Lists lead statuses, each declared with a numeric code from 0 to 8. parse needs the exact,
 * case-sensitive status name; any other string, such as "lead" or "", gives None.
 */
package app.dashboard.model

enum class LeadStatus(value: Int) {
    None(0),
    Lead(1),
    Prospect(2),
    Approved(3),
    Completed(4),
    Invoiced(5),
    Closed(6),
    Dead(7),
    Unassigned(8);
    companion object {
        fun parse(s: String) =
            when(s) {
                "Unassigned" -> Unassigned
                "Prospect" -> Prospect
                "Dead" -> Dead
                "Lead" -> Lead
                "Completed" -> Completed
                "Invoiced" -> Invoiced
                "Approved" -> Approved
                "Closed" -> Closed
                else -> None
            }
    }
}
