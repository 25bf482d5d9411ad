/*
 * Drives a dashboard actions screen, holding its title, labels and permission flags as LiveData
 * for the view to observe. On construction it subscribes on an IO thread to the repository stream
 * for args.id, and each Right result rewrites every field on the main thread. Delete and favorite
 * calls post a one-time action state and push Unit into the refresher subjects of the other
 * dashboard view models so their screens reload. The isFavorite field, set from the stream,
 * decides the value toggleFavorite sends. All subscriptions share one CompositeDisposable, which
 * onCleared clears.
 */
package com.ralrolix.reports.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.reporting.DeleteDashboardUseCase as DeleteDashboardInteractor
import app.reporting.ReportActionsExecutor as FavoriteDashboardInteractor
import app.reporting.DashboardReportRepository as LoadDashboardInteractor
import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType
import com.ralrolix.models.Resource
import com.ralrolix.models.dashboard.DeleteDashboardBody
import com.ralrolix.models.report.ReportActions
import com.ralrolix.reports.dashboard2.DashboardViewModel as DashboardViewModel2
import com.ralrolix.reports.dashboard3.DashboardViewModel as DashboardViewModel3
import com.ralrolix.reports.selection.OneTimeValue
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Implementing KoinComponent lets the by inject() fields resolve lazily from the Koin container on
 * first use.
 */
class DashboardViewModel(private val args: DashboardActionsArgs) : ViewModel(), KoinComponent {

    private val disposables = CompositeDisposable()
    private val loadDashboardInteractor: LoadDashboardInteractor by inject()
    private val dashboardFavoriteInteractor: FavoriteDashboardInteractor by inject()
    private val deleteDashboardInteractor: DeleteDashboardInteractor by inject()
    /**
     * Named qualifier "CompanyResource" selects this Boolean preference; init reads it once, so
     * later changes only take effect in a new instance.
     */
    private val canMakeCompanyResource: Preference<Boolean> by inject(named("CompanyResource"))

    private val title = MutableLiveData<String>()
    private val canEdit = MutableLiveData<Boolean>()
    private val shareLabel = MutableLiveData<String>()
    private val favoriteLabel = MutableLiveData<String>()
    private val canShare = MutableLiveData<Boolean>()
    private val showShareSettings = MutableLiveData<Boolean>()
    private val isNotRalroLix = MutableLiveData<Boolean>()
    private val canManage = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Success events from deleteDashboard and toggleFavorite are posted here, each wrapped in a
     * new OneTimeValue.
     */
    private val actionState = MutableLiveData<OneTimeValue<DashboardActionState>>()
    private val loadState = MutableLiveData<OneTimeValue<DashboardActionState>>()

    /**
     * Mirrors the favorite flag from the latest Right result and stays false until one arrives.
     */
    private var isFavorite: Boolean = false

    init {
        loading.value = true
        // Captured by the subscribe lambda below, so every emission uses this single snapshot.
        val canMakeCompanyResource = canMakeCompanyResource.get()

        // Results are observed on the main thread because LiveData.value may only be set there.
        disposables.add(loadDashboardInteractor.observe(args.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->

                when (result) {
                    is Either.Right -> {
                        val dashboard = result.value
                        title.value = dashboard.title
                        canEdit.value = dashboard.isMine
                        // For example, SharedByMe gives "Share Settings", and any other share
                        // status gives "Share Dashboard".
                        shareLabel.value =
                            if (dashboard.shareType == ShareStatus.SharedByMe) "Share Settings" else "Share Dashboard"
                        favoriteLabel.value = if (dashboard.favorite) "Unfavorite" else "Favorite"

                        // Kept as a plain field rather than LiveData because only toggleFavorite
                        // reads it.
                        isFavorite = dashboard.favorite
                        // For example, a Company dashboard the user does not own gives true when
                        // the preference is on and false when it is off.
                        canShare.value =
                            (dashboard.isMine || (canMakeCompanyResource && dashboard.type == ObjectType.Company))
                        // For example, an owned dashboard of a type other than Company with the
                        // preference on gives true, which makes it the opposite case to the
                        // Company branch of canShare.
                        showShareSettings.value = (canMakeCompanyResource && dashboard.type != ObjectType.Company)
                        isNotRalroLix.value = (dashboard.type != ObjectType.RalroLix)
                        // Uses the same condition as canShare, so the two flags always hold equal
                        // values.
                        canManage.value =
                            if (dashboard.isMine || (canMakeCompanyResource && dashboard.type == ObjectType.Company)) true else false
                    }
                    is Either.Left -> {
                        Timber.d(result.value.toString())
                        loadState.value = OneTimeValue(DashboardActionState.Loading)
                    }
                }
                loading.value = true
            }, { e ->
                Timber.e(e.toString())
                loadState.value = OneTimeValue(DashboardActionState.Loading)
            })
        )
    }

    fun deleteDashboard() {
        loading.value = false
        // The request body carries only the dashboard id, and results are moved to the main thread
        // before any LiveData is set.
        disposables.add(deleteDashboardInteractor.deleteDashboard(DeleteDashboardBody(args.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = true
                actionState.value = OneTimeValue(DashboardActionState.Delete)
                // Let the dashboards screen reload
                DashboardViewModel2.refresher.onNext(Unit)
            }, { e ->
                loading.value = true
                loadState.value = OneTimeValue(DashboardActionState.Delete)
            })
        )
    }

    fun toggleFavorite() {
        loading.value = false
        // Wraps one Resource with the negated flag, so a favorite dashboard sends false and any
        // other sends true.
        val reportActions = ReportActions(listOf(Resource(args.id, !isFavorite)))
        disposables.add(dashboardFavoriteInteractor.execute(reportActions)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Let the other dashboard screens reload
                DashboardViewModel3.refresher.onNext(Unit)
                // Both refreshers are notified only on success; the error branch leaves the other
                // screens untouched.
                DashboardViewModel2.refresher.onNext(Unit)
                loading.value = true
                actionState.value = OneTimeValue(DashboardActionState.Favorite)
            }, { e ->
                loading.value = true
                loadState.value = OneTimeValue(DashboardActionState.Favorite)
            })
        )
    }

    /**
     * Each getter returns the backing MutableLiveData itself, not a read-only view.
     */
    fun getLoadState(): MutableLiveData<OneTimeValue<DashboardActionState>> {
        return loadState
    }

    fun getFavoriteLabel(): MutableLiveData<String> {
        return favoriteLabel
    }

    fun getShareLabel(): MutableLiveData<String> {
        return shareLabel
    }

    fun getShowShareSettings(): MutableLiveData<Boolean> {
        return showShareSettings
    }

    fun getIsNotRalroLix(): MutableLiveData<Boolean> {
        return isNotRalroLix
    }

    fun getCanManage(): MutableLiveData<Boolean> {
        return canManage
    }

    fun getCanShare(): MutableLiveData<Boolean> {
        return canShare
    }

    fun getCanEdit(): MutableLiveData<Boolean> {
        return canEdit
    }

    fun getActionState(): MutableLiveData<OneTimeValue<DashboardActionState>> {
        return actionState
    }

    fun getTitle(): MutableLiveData<String> {
        return title
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    override fun onCleared() {
        // Disposes every pending subscription so that no callback sets LiveData after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
