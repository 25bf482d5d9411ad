package app.dashboard.model

import app.functional.None
import app.functional.Option
import app.functional.getOrElse

/**
 * filter has no default and must always be passed. fieldName may be left as None.
 */
data class ParseExpressionResult(val type: String, val fieldName: Option<String> = None, val filter: Option<String>) {
	// label of the aggregate option whose expression, with the field name (if any) swapped for the placeholder, equals type
	fun findFieldValue() =
			aggregateOptions()
				.firstOrNull { calc -> fieldName.map { calc.value.replace(it, "EXPRESSION_PLACEHOLDER") }.getOrElse { calc.value } == type }
				?.label
				?: ""
}
