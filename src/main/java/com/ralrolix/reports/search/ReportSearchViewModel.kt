package com.ralrolix.reports.search

import app.functional.optionOf
import app.reporting.ReportListParams
import app.reporting.observe
import com.ralrolix.reports.library.ReportListArgs
import com.ralrolix.reports.library.ReportListViewModel
import com.ralrolix.reports.library.ReportListViewModel.State.Error
import com.ralrolix.reports.library.ReportListViewModel.State.Success
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.rxkotlin.plusAssign
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import timber.log.Timber

class ReportSearchViewModel(
	args: ReportListArgs
) : ReportListViewModel(),
	KoinComponent {
	/**
	 * The location is read once in init, so a later change to the preference does not re-run the
	 * query.
	 */
	private val locationId: Preference<String> by inject("LocationId")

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
						mutableState.m(
							Success(
								reports
							)
						)
					},
					{ throwable ->
						mutableState.m(
							Error
						)
						// After onError the Rx stream terminates, so no further Success can arrive
						// unless a new ViewModel is created.
						Timber.e(throwable)
					}
				)
	}
}
