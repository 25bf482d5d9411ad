package com.ralrolix.reports.versions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrolix.domain.interactors.LoadReportVersionsInteractor
import app.data.mapper.ReportVersionItemViewModel
import com.ralrolix.reports.actions.ReportAction
import com.ralrolix.reports.chartmodels.EditReportArgs
import com.ralrolix.reports.selection.OneTimeValue
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class ReportVersionViewModel(args: EditReportArgs) : ViewModel(), KoinComponent {
    private val disposables: e.a.y.a_2 = e.a.y.a_2()

    private val loadReportVersionsInteractor: LoadReportVersionsInteractor by inject()

    val reportVersions: MutableLiveData<List<ReportVersionItemViewModel>> = MutableLiveData()

    val loadState: MutableLiveData<OneTimeValue<ReportAction>> = MutableLiveData()

    /**
     * The fetch starts in init, so it runs once per view model, not each time the view is set up.
     */
    init {
        e.a.f0.a_2.a(disposables, loadReportVersionsInteractor.fetchStatusHistory(args.id)
                .z(e.a.x.b.a_2.a())
                .C { t ->
                    when (t) {
                        is b.a.a_2.c_2 -> reportVersions.m(t.a())
                        is b.a.a_2.b_2 -> {
                            l.a.a_2.a(t.a().toString())
                            // A failure is sent as ReportAction.Loading, which the controller
                            // shows as the loading-error message.
                            loadState.m(OneTimeValue(ReportAction.Loading))
                        }
                    }
                })
    }
}
