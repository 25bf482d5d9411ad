/*
 * Lists task priorities in rising order; parse needs an exact, case-sensitive name, and any other
 * string gives Normal.
 */
package app.dashboard.model

enum class Priority { Normal, High, Urgent;
    companion object {
        fun parse(s: String) =
            when(s) {
                "Normal" -> Normal
                "High" -> High
                "Urgent" -> Urgent
                else -> Normal
            }
    }
}
