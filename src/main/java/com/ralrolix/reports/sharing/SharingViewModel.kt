/*
 * Loads and updates the recipients of one report or dashboard, picked by args.sharingType and
 * args.sharingId. At construction it subscribes to the matching repository. Each successful
 * emission replaces shares and sets updated to true, while a failure posts a Load error. The two
 * setters each change one half of the recipients and send a full Sharable that keeps the other
 * half from shares. On success they post a message and ask the relevant stores to refresh. Every
 * subscription goes into disposables, which are disposed in onCleared.
 */
package com.ralrolix.reports.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.dashboard.model.ReportingRecipient2
import app.reporting.DashboardReportListRepository
import app.reporting.FilteredReportStore
import app.reporting.ReportRepository3
import app.reporting.ReportKind
import app.reporting.Sharable
import app.reporting.ReportShareRouter
import com.ralrolix.odin.models.Role
import com.ralrolix.reports.selection.OneTimeValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SharingViewModel(private val args: SharingArgs) : ViewModel(), KoinComponent {
    /**
     * Resolved lazily by Koin on first access through the KoinComponent delegate.
     */
    private val updateSharesInteractor: ReportShareRouter by inject()
    private val loadDashboardSharesInteractor: DashboardReportListRepository by inject()
    private val loadReportSharesInteractor: ReportRepository3 by inject()
    private val reportInteractor: FilteredReportStore by inject()

    private val disposables = CompositeDisposable()

    /**
     * Set only by a successful load. Reading it earlier, through getShareIds, getRoles or either
     * setter, throws UninitializedPropertyAccessException.
     */
    private lateinit var shares: List<ReportingRecipient2>

    val messages = MutableLiveData<OneTimeValue<String>>()
    val updated = MutableLiveData<Boolean>()
    val errors = MutableLiveData<OneTimeValue<SyncMode>>()

    /**
     * Picks out the user recipients. For shares [UserRecipient(u1), RoleRecipient(R),
     * UserRecipient(u2)] this gives [u1, u2], and getRoles gives [R].
     */
    fun getShareIds(): List<String> = shares.filterIsInstance<ReportingRecipient2.UserRecipient>().map {
        it.companyUserId
    }

    fun getRoles() = shares.filterIsInstance<ReportingRecipient2.RoleRecipient>().map {
        it.role
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the load stream and any update still in flight, so no LiveData is set after the
        // view model is gone.
        disposables.dispose()
    }

    /**
     * Kotlin runs this after the property initializers above it. The injected fields, disposables
     * and LiveData fields it uses must stay declared above this block.
     */
    init {
        when (args.sharingType) {
            ReportKind.Dashboard -> {
                // observeOn the main thread is needed because setting LiveData.value off the main
                // thread throws.
                val disposable = loadDashboardSharesInteractor.observe(args.sharingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Right carries the recipient list. Left is a failure value that is
                            // only logged and reported as a Load error.
                            when (it) {
                                is Either.Right -> {
                                    shares = it.value
                                    updated.value = true
                                }
                                is Either.Left -> {
                                    Timber.e(it.value.toString())
                                    errors.value = OneTimeValue(SyncMode.Load)
                                }
                            }
                        },
                        {
                            // An Rx error ends this subscription, so no later emissions from this
                            // stream arrive.
                            errors.value = OneTimeValue(SyncMode.Load)
                            Timber.e(it)
                        }
                    )
                disposables += disposable
            }
            ReportKind.Report -> {
                val disposable = loadReportSharesInteractor.observe(args.sharingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            when (it) {
                                is Either.Right -> {
                                    shares = it.value
                                    updated.value = true
                                }
                                is Either.Left -> {
                                    Timber.e(it.value.toString())
                                    errors.value = OneTimeValue(SyncMode.Load)
                                }
                            }
                        },
                        {
                            errors.value = OneTimeValue(SyncMode.Load)
                            Timber.e(it)
                        }
                    )
                disposables += disposable
            }
        }

    }

    fun setUserShares(ids: List<String>) {
        // The user list is replaced and the roles are kept as currently loaded.
        updateShares(ids, getRoles())
    }

    fun setRoleShares(roles: List<Role>) {
        updateShares(getShareIds(), roles)
    }

    private fun updateShares(userIds: List<String>, roles: List<Role>) {
        // The Sharable always carries both full lists. An empty list here would send no recipients
        // of that kind.
        val original = Sharable(
            id = args.sharingId,
            type = args.sharingType,
            companyUserIds = userIds,
            roles = roles
        )

        Timber.d(original.toString())

        val disposable = updateSharesInteractor.share(original)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The success text is a fixed string, not a string resource.
                    messages.value = OneTimeValue("You can modify your share list at anytime")
                    when (args.sharingType) {
                        ReportKind.Dashboard -> {
                            // Both dashboard refresher subjects are told to reload, along with the
                            // repository observed in init.
                            loadDashboardSharesInteractor.requestRefresh()
                            com.ralrolix.reports.dashboard3.DashboardViewModel.refresher.onNext(Unit)
                            com.ralrolix.reports.dashboard2.DashboardViewModel.refresher.onNext(Unit)
                        }
                        ReportKind.Report -> {
                            // For reports, the share repository and the filtered report store are
                            // both asked to refresh.
                            loadReportSharesInteractor.requestRefresh()
                            reportInteractor.requestRefresh()
                        }
                    }
                },
                {
                    // Update errors share the errors stream with load errors, and the SyncMode
                    // tells the controller which text to show.
                    errors.value = OneTimeValue(SyncMode.Update)
                    Timber.e(it)
                }
            )

        disposables += disposable
    }
}
