/*
 * Pairs a stored calculation value with the label shown for it.
 */
package app.dashboard.model

data class CalculationOption(val value: String, val label: String)
