/*
 * Lists aggregate functions; each of seven kinds comes in a plain and an All variant.
 */
package app.dashboard.model

enum class AggregateFunction {
    Sum,
    SumAll,
    Average,
    AverageAll,
    Min,
    MinAll,
    Max,
    MaxAll,
    Count,
    CountAll,
    CountUnique,
    CountUniqueAll,
    RowCount,
    RowCountAll,
}
