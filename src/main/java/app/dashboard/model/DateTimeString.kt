package app.dashboard.model

/**
 * A date and time as the server sends it, kept as text.
 */
typealias DateTimeString = String
