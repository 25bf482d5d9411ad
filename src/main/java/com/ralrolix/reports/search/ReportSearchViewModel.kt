/*
 * Subscribes once at construction to reports for the current location, leaving out args.filterOut,
 * and publishes Success or Error into the shared state. The location is read from the injected
 * preference once, so later changes do not start a new query. The subscription is held in
 * disposables.
 */
package com.ralrolix.reports.search

import app.functional.optionOf
import app.reporting.ReportListParams
import com.ralrolix.reports.library.ReportListArgs
import com.ralrolix.reports.library.ReportListViewModel
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState.Error
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState.Success
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class ReportSearchViewModel(
	args: ReportListArgs
) : ReportListViewModel(),
	KoinComponent {
	private val locationId: Preference<String> by inject(named("LocationId"))

	init {
		disposables +=
			filterObservable(
				interactor.observe(
					ReportListParams(
						locationId.get(),
						optionOf(args.filterOut)
					)
				)
			)
				.subscribe(
					{ reports ->
						mutableState.setValue(
							Success(
								reports
							)
						)
					},
					{ throwable ->
						mutableState.setValue(
							Error
						)
						// The error is logged after Error has already been posted.
						Timber.e(throwable)
					}
				)
	}
}
