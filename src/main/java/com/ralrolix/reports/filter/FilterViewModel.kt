package com.ralrolix.reports.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filters.DefinitionStateMachine
import app.data.mapper.FilterParser
import app.filters.model.ParseError
import app.reporting.ColumnViewModel
import app.reporting.FilterOptionsRepository
import app.reporting.HierarchyOptionsRepository
import app.reporting.ReportColumnLoader
import app.functional.Either
import app.functional.None
import app.functional.Option
import app.functional.Some
import c.b.a.a.c_2
import com.ralrolix.models.report.report.Filter
import com.ralrolix.reports.selection.BasicListItem
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.threeten.bp.format.DateTimeFormatter
import java.util.Comparator

class FilterViewModel(
    private val args: ModifyFilterArgs
) : ViewModel(), KoinComponent {

    private val stateMachineProvider: DefinitionStateMachine by inject()
    private val reportColumnLoader: ReportColumnLoader by inject()
    private val filterOptionsRepositoryProvider: FilterOptionsRepository by inject()
    private val hierarchyRepositoryProvider: HierarchyOptionsRepository by inject()
    private val filterParser: FilterParser by inject()
    private val selectedValueProvider: c_2<String> by inject()

    val state = MutableLiveData<FilterState>()

    private fun reloadHierarchy(columnId: String, groupListId: Option<String>) {
        // A Left result is ignored without logging. Only errors thrown by the stream reach
        // HierarchyErrorLogger.
        hierarchyRepositoryProvider
            .valuesForGroupList(columnId, groupListId)
            .map(PairsMapperProvider())
            .subscribe({ result ->
                result.fold({}, { hierarchy ->
                    val current = state.value
                    // Results that arrive while state is null are dropped. New levels are
                    // appended, so each reload adds to the existing list.
                    if (current != null) {
                        state.value = current.copy(hierarchyOptions = current.hierarchyOptions + hierarchy)
                    }
                })
            }, HierarchyErrorLogger)
    }

    /**
     * Calling this object returns PairsToItemsMapper, so `.map(PairsMapperProvider())` passes the
     * mapper itself.
     */
    object PairsMapperProvider : Function0<Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>>> {
        override fun invoke(): Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>> {
            return PairsToItemsMapper
        }
    }

    object PairsToItemsMapper : Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>> {
        override fun apply(result: Either<ParseError, List<Pair<String, String>>>): Either<ParseError, HierarchyListItemView> {
            // The pair's first value becomes the item's first argument and its second the second.
            // The level starts with no label until FilterValueApplier sets one.
            return result.map { pairs -> pairs.map { BasicListItem(it.first, it.second) } }
                .map { HierarchyListItemView(None, it) }
        }
    }

    object ActiveItemsMapper : Function<Either<ParseError, Set<ColumnViewModel>>, Either<ParseError, List<ColumnViewModel>>> {
        override fun apply(result: Either<ParseError, Set<ColumnViewModel>>): Either<ParseError, List<ColumnViewModel>> {
            // Keeps only columns in the report. List order follows the set's iteration order.
            return result.map { columns -> columns.filter { it.inReport } }
        }
    }

    object EmptyStringProvider : Function0<String> {
        override fun invoke(): String {
            return ""
        }
    }

    object DefaultStringProvider : Function0<String> {
        override fun invoke(): String {
            return ""
        }
    }

    object DateFormatProvider : Function0<DateTimeFormatter> {
        override fun invoke(): DateTimeFormatter {
            // A new formatter is built on each call: two-digit month, two-digit day, four-digit
            // year.
            return DateTimeFormatter.ofPattern("MM/dd/yyyy")
        }
    }

    object ItemsMapper : Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, List<BasicListItem>>> {
        override fun apply(result: Either<ParseError, List<Pair<String, String>>>): Either<ParseError, List<BasicListItem>> {
            return result.map { pairs -> pairs.map { BasicListItem(it.first, it.second) } }
        }
    }

    // Puts the filter's values into the hierarchy levels, then reloads the hierarchy below the first level
    class FilterValueApplier(
        private val filter: Filter,
        private val viewModel: FilterViewModel,
        private val column: ColumnViewModel
    ) : Action {
        override fun run() {
            val stateVM = viewModel.state.value
            val hierarchyOptions = stateVM?.hierarchyOptions.orEmpty()
            // If state is null, the copy is skipped and state stays null; the reload below also
            // needs a non-empty list. Each level i takes filter.values[i], so values needs at
            // least as many entries as there are levels.
            viewModel.state.value = viewModel.state.value?.copy(
                hierarchyOptions = hierarchyOptions.mapIndexed { i, item -> item.copy(label = Some(filter.values[i])) },
                loading = false
            )
            // With no hierarchy levels there is no group list to ask for, so no reload is started.
            if (hierarchyOptions.isNotEmpty()) {
                viewModel.reloadHierarchy(
                    columnId = column.key,
                    groupListId = hierarchyOptions.first().label
                )
            }
        }
    }

    object ValueOrderComparator : Comparator<BasicListItem> {
        override fun compare(o1: BasicListItem, o2: BasicListItem): Int {
            // compareValues puts null titles before all others and compares strings
            // case-sensitively.
            return compareValues(o1.title, o2.title)
        }
    }

    object ItemOrderComparator : Comparator<BasicListItem> {
        override fun compare(o1: BasicListItem, o2: BasicListItem): Int {
            return compareValues(o1.title, o2.title)
        }
    }

    object ItemLabelExtractor : androidx.arch.core.util.Function<ColumnViewModel?, String?> {
        override fun apply(column: ColumnViewModel?): String? {
            // A null column yields null.
            return column?.groupBy
        }
    }

    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            l.a.a_2.d(t)
        }
    }

    object HierarchyErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            l.a.a_2.d(t)
        }
    }
}
