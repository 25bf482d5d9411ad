/*
 * Names the entity, field and locations whose filter choices are requested.
 */
package app.reporting

data class LoadOptionsParams constructor(
    val entity: String,
    val field: String,
    val locationIds: List<String>
)
