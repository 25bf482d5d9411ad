/*
 * Runs delete, send-now and pause-toggle requests for the one schedule identified by args.id and
 * reports each outcome through two LiveData streams. Each public method subscribes to an injected
 * interactor and switches to the main thread. On success it posts the matching ScheduleAction to
 * actions; on failure it logs the error and posts the same action to errors. Delete and pause also
 * ask the shared list store to refresh, but send-now does not. All subscriptions share one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.ralrolix.reports.schedule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.reporting.DeleteScheduleUseCase
import app.reporting.ScheduleSender
import app.reporting.ScheduledReportListStore
import app.reporting.SchedulePauseToggler
import com.ralrolix.models.schedules.DeleteScheduleBody
import com.ralrolix.models.schedules.SendScheduleBody
import com.ralrolix.reports.selection.OneTimeValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ScheduleActionsViewModel(private val args: ScheduleActionArgs) : ViewModel(), KoinComponent {
    private val sendNowInteractor by inject<ScheduleSender>()
    private val deleteScheduleInteractor by inject<DeleteScheduleUseCase>()
    private val schedulesInteractor by inject<ScheduledReportListStore>()
    private val pauseScheduleInteractor by inject<SchedulePauseToggler>()
    /**
     * Holds every in-flight request so onCleared can cancel them. Each call adds one more
     * subscription, so calling a method twice starts two requests.
     */
    private val disposables = CompositeDisposable()

    val actions: MutableLiveData<OneTimeValue<ScheduleAction>> = MutableLiveData()
    /**
     * Carries the action whose request failed, so observers can tell which operation to report
     * without receiving the throwable.
     */
    val errors: MutableLiveData<OneTimeValue<ScheduleAction>> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

    fun deleteSchedule() {
        val request = DeleteScheduleBody(args.id)
        disposables += deleteScheduleInteractor
            .deleteSchedule(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Setting value directly requires the main thread, which the observeOn above
                // guarantees.
                actions.value = OneTimeValue(ScheduleAction.Delete)
                schedulesInteractor.requestRefresh()
            }, {
                Timber.d(it)
                errors.value = OneTimeValue(ScheduleAction.Delete)
            })
    }

    fun sendNow() {
        val sendRequest = SendScheduleBody(args.id)
        disposables += sendNowInteractor
            .buildObservable(sendRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                actions.value = OneTimeValue(ScheduleAction.SendNow)
            }, {
                Timber.d(it)
                errors.value = OneTimeValue(ScheduleAction.SendNow)
            })
    }

    fun pauseSchedule() {
        disposables += pauseScheduleInteractor
            .toggleSchedulePause(args.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                actions.value = OneTimeValue(ScheduleAction.Pause)
                schedulesInteractor.requestRefresh()
            }, {
                Timber.d(it)
                errors.value = OneTimeValue(ScheduleAction.Pause)
            })
    }
}
