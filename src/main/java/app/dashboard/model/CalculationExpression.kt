/*
 * Parses calculation expressions made of function calls such as Sum("field") into a function name,
 * an optional field argument and an optional JSON filter block, using regex helpers. It also lists
 * the calculation choices as value and label pairs. parseExpression picks its result by how many
 * calls it finds: none, exactly one, or two or more. The aggregateOptions templates use
 * EXPRESSION_PLACEHOLDER, which is the token parseExpression writes in place of the field.
 */
package app.dashboard.model

import app.functional.None
import app.functional.Option
import app.functional.Some
import app.functional.optionOf
import app.functional.valueOrElse

/**
 * The lazy .*? stops at the first closing parenthesis, so "(Count() / CountAll()) * 100" yields
 * two calls, Count() and CountAll().
 */
fun extractFunctionCalls(expression: String): List<String> {
    val regex = "[A-Za-z_.]+\\(.*?\\)".toRegex()
    return regex.findAll(expression).map { it.value }.toList()
}

fun extractQuotedStrings(expression: String): List<String> {
    // The lookahead rejects a quote whose content is followed by a } with no { before it, so
    // quoted keys and values inside a JSON block are skipped.
    val regex = "\"((?![^{]*\\}).*?)\"".toRegex()
    return regex.findAll(expression).map { it.value }.toList()
}

fun extractJsonBlock(expression: String): Option<String> {
    // The greedy match runs from the first { to the last }, so the whole block comes back as one
    // result.
    val regex = "(\\{.*\\})".toRegex()
    return optionOf(regex.find(expression)?.value)
}

fun extractFunctionName(aclFunction: String): Option<String> {
    val regex = "[A-Za-z_.]+".toRegex()
    // Only the first run of letters, underscores and dots is taken, so Sum("x") gives "Sum".
    val result: String? = regex.find(aclFunction)?.value
    return optionOf(result)
}

fun aggregateOptions(): List<CalculationOption> {
    return listOf(
        CalculationOption(AggregateFunction.Average.name, "Average of"),
        CalculationOption(AggregateFunction.Count.name, "Count"),
        CalculationOption(AggregateFunction.CountUnique.name, "Unique count of"),
        CalculationOption(AggregateFunction.RowCount.name, "Number of Rows"),
        CalculationOption(AggregateFunction.Max.name, "Max value of"),
        CalculationOption(AggregateFunction.Min.name, "Min value of"),
        CalculationOption(AggregateFunction.Sum.name, "Sum of"),
        CalculationOption("(Count() / CountAll()) * 100", "Percent of total of"),
        CalculationOption("(Sum(\"EXPRESSION_PLACEHOLDER\") / SumAll(\"EXPRESSION_PLACEHOLDER\")) * 100", "Percent of sum of"),
        CalculationOption("(Average(\"EXPRESSION_PLACEHOLDER\") / AverageAll(\"EXPRESSION_PLACEHOLDER\")) * 100", "Percent of average of"),
        CalculationOption("(Count({\"Column\": \"approvedDate\", \"Operator\": 10, \"DataType\": \"DateTime\", \"Values\": []}) / Count()) * 100", "Closing percentage")

    )
}

fun basicAggregateOptions(): List<CalculationOption> {
    return listOf(
        CalculationOption(AggregateFunction.Average.name, "Average"),
        CalculationOption(AggregateFunction.Count.name, "Count"),
        CalculationOption(AggregateFunction.RowCount.name, "Number of Rows"),
        CalculationOption(AggregateFunction.Max.name, "Max"),
        CalculationOption(AggregateFunction.Min.name, "Min"),
        CalculationOption(AggregateFunction.Sum.name, "Sum")
    )
}

fun parseExpression(expression: String): ParseExpressionResult {
    val functions = extractFunctionCalls(expression)
    val jsonBlock = extractJsonBlock(expression)
    return when (functions.size) {
        // When there is no call, any JSON block is dropped.
        0 -> ParseExpressionResult("", None, None)
        in 2..Int.MAX_VALUE -> {
            // handle advanced expression
            val theExpression: String? = extractQuotedStrings(expression)
            .firstOrNull()
            ?.let {
                val regexExt = "[A-Za-z_.]+".toRegex()
                regexExt.find(it)?.value
                    }

                // For example, (Sum("price") / SumAll("price")) * 100 finds "price" and replaces
                // each case-sensitive occurrence, which gives the "Percent of sum of" template and
                // Some("price"). In "Closing percentage", every quote sits inside the JSON block,
                // so the expression is kept whole and the block becomes the filter.
                if (theExpression != null)
                    ParseExpressionResult(expression.replace(theExpression, "EXPRESSION_PLACEHOLDER", false), Some(theExpression), jsonBlock)
                else ParseExpressionResult(expression, filter = jsonBlock)
        }
        else -> {
            val functionSet = functions[0]
            // Stripping non-word characters other than "." removes the quotes, so "a.b" stays "a.b".
            val quotedString = extractQuotedStrings(functionSet)
            .firstOrNull()
            ?.let { "[^\\w.]".toRegex().replace(it, "") }
                    // For example, Sum("a.b") gives the name "Sum", Some("a.b") and no JSON block.
                    ParseExpressionResult(
                        extractFunctionName(functionSet).valueOrElse { "" },
                        optionOf(quotedString),
                        jsonBlock
                    )
        } }
}
