/*
 * Pairs a metric's description with its display value; both default to empty strings.
 */
package app.dashboard.model

data class MetricViewModel(val description: String = "", val value: String = "")
