/*
 * Holds an editable ScheduleForEditing for creating or updating a report schedule and derives the
 * edit screen's LiveData from it. Every setter replaces state with a modified copy, and each
 * public LiveData is a map of state, so any change recomputes the summary, title, options and
 * recipient lists together. When scheduleId is Some, init fetches the stored schedule and posts it
 * into state; otherwise a default schedule is edited. saveSchedule checks for reports and
 * recipients, copies the name field into the email message, then calls the update or create
 * service and reports the outcome through finished.
 */
package com.ralrolix.reports.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.dashboard.model.ReportFile
import app.dashboard.model.ReportingRecipient2
import app.dashboard.model.ReportingRecipient2.RoleRecipient
import app.dashboard.model.ReportingRecipient2.UserRecipient
import app.dashboard.model.ordinalSuffix
import app.dashboard.model.hourLabel
import app.dashboard.model.describeInterval
import app.functional.None
import app.functional.Option
import app.functional.Some
import app.reporting.ReportScheduleCreator
import app.reporting.ReportScheduler
import app.reporting.ScheduleForEditing
import app.reporting.ScheduleRepository
import app.reporting.ScheduledReportListStore
import app.reporting.UpdateScheduleParams
import com.ralrolix.models.schedules.IntervalType
import com.ralrolix.odin.models.Role
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.DashedListItem
import com.ralrolix.reports.selection.OneTimeValue
import com.ralrolix.reports.selection.createSelectableItem
import com.ralrolix.reports.selection.logEvent
import com.ralrolix.reports.sharing.CompanyUserSelectionResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ScheduleEditViewModel(private val scheduleId: Option<String>) :
    ViewModel(), KoinComponent {

  /**
   * Holds the fetch and save subscriptions; clearing it in onCleared disposes any still running,
   * so their callbacks stop once the ViewModel is gone.
   */
  private val disposables = CompositeDisposable()

  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

  /**
   * Koin inject delegates are lazy, so each service is resolved on first use: the repository in
   * init for an existing schedule, the others in saveSchedule.
   */
  private val loadScheduleInteractor by inject<ScheduleRepository>()
  private val updateScheduledInteractor by inject<ReportScheduleCreator>()
  private val createScheduleForEditing by inject<ReportScheduler>()
  private val schedulesInteractor by inject<ScheduledReportListStore>()

  /**
   * The option lists are built once and reused; summary rewrites their isSelected flags in place
   * on every state change, and compares each id as an Int with state.day, so ids must stay numeric
   * strings.
   */
  private val dailyOptions by lazy {
    listOf(
        createSelectableItem("1", "Every Day"),
        createSelectableItem("2", "Weekdays")
    )
  }
  /**
   * Weekly ids run 0 to 6 starting at Sunday, while daily and monthly ids start at 1.
   */
  private val weeklyOptions by lazy {
    listOf(
        createSelectableItem("0", "Every Sunday"),
        createSelectableItem("1", "Every Monday"),
        createSelectableItem("2", "Every Tuesday"),
        createSelectableItem("3", "Every Wednesday"),
        createSelectableItem("4", "Every Thursday"),
        createSelectableItem("5", "Every Friday"),
        createSelectableItem("6", "Every Saturday")
    )
  }
  private val monthlyOptions by lazy {
    (1..31).map { v -> createSelectableItem("$v", ordinalSuffix(v)) }
  }
  /**
   * Built on every access, so the selected flag follows the current selectedTime.
   */
  val timeOptions get() = run {
    (0..23).map {
      // selectedTime is a mapped LiveData, so its value only follows state while something
      // observes it; before that it is null and no hour is marked selected.
      val selected = selectedTime.value
      var selected2 = false
      if (selected != null && selected == it) selected2 = true
      BasicListItem(it.toString(), hourLabel(it), selected2)
    }
  }

  private val state = MutableLiveData<ScheduleForEditing>()
  val messages = MutableLiveData<OneTimeValue<Int>>()
  val summary: LiveData<DeliveryModel>
  val interval: LiveData<IntervalType>
  val title: LiveData<String>
  val intervalOptions: LiveData<List<BasicListItem>>
  val actionLabel: LiveData<String>
  val reportItems: LiveData<List<DashedListItem>>
  val description: LiveData<String>
  val companyUserShares: LiveData<List<ReportingRecipient2.UserRecipient>>
  val roleShares: LiveData<List<ReportingRecipient2.RoleRecipient>>
  val loading = MutableLiveData<Boolean>()
  val finished = MutableLiveData<OneTimeValue<Boolean>>()
  val selectedTime: LiveData<Int>
  var name = MutableLiveData<String>()

  /**
   * Each alias returns the same instance as its source field; messages2 and finished2 expose it as
   * read-only LiveData, while name2 and loading2 stay mutable.
   */
  val companyUserShares2: LiveData<List<ReportingRecipient2.UserRecipient>>
    get() = companyUserShares
  val title2: LiveData<String>
    get() = title
  val interval2: LiveData<IntervalType>
    get() = interval
  val name2: MutableLiveData<String>
    get() = name
  val summary2: LiveData<DeliveryModel>
    get() = summary
  val intervalOptions2: LiveData<List<BasicListItem>>
    get() = intervalOptions
  val messages2: LiveData<OneTimeValue<Int>>
    get() = messages
  val actionLabel2: LiveData<String>
    get() = actionLabel
  val roleShares2: LiveData<List<ReportingRecipient2.RoleRecipient>>
    get() = roleShares
  val reportItems2: LiveData<List<DashedListItem>>
    get() = reportItems
  val selectedTime2: LiveData<Int>
    get() = selectedTime
  val description2: LiveData<String>
    get() = description
  val loading2: MutableLiveData<Boolean>
    get() = loading
  val finished2: LiveData<OneTimeValue<Boolean>>
    get() = finished

  /**
   * Copies the name field into emailMessage, using an empty string when name is null; saveSchedule
   * calls it just before saving so the typed text is included.
   */
  private fun applyName() {
    val value = state.value
    var str = ""
    val copy = value?.copy(emailMessage = name.value ?: str)
    state.value = copy
  }

  /**
   * id is matched against a user's companyUserId or a role's name, the same keys reportItems uses
   * as item ids. Only the first match is removed; if none matches or state is null, nothing
   * changes. Example: shares [user u1, role r] with id equal to r's name leaves [user u1].
   */
  fun removeRecipient(id: String) {
    val value = state.value
    var index = value?.shares?.indexOfFirst {
      if (it is UserRecipient && it.companyUserId == id) return@indexOfFirst true
      return@indexOfFirst it is RoleRecipient && it.role.name == id
    }

    if (index == null) index = -1
    if (index != -1) {
      state.value =
          state.value?.copy(shares = state.value?.shares.orEmpty().toMutableList().apply {
            removeAt(
                index
            )
          })
    }
  }

  fun getScheduledReports(): List<ReportFile> {
    return state.value?.scheduledReports ?: emptyList()
  }

  /**
   * Reports are checked before recipients, so one message is shown per attempt. Reaching the else
   * branch means state.value is non-null, because isNullOrEmpty is true for null, which is why the
   * !! below holds.
   */
  fun saveSchedule() {
    // check state validity
    if (state.value?.scheduledReports.isNullOrEmpty()) {
      messages.value = OneTimeValue(R.string.please_add_report)
    } else if (state.value?.shares.isNullOrEmpty()) {
      messages.value = OneTimeValue(R.string.please_add_recipient)
    } else {
      applyName()
      // Some updates the stored schedule by its id; None logs schedule_created and creates a new
      // one.
      disposables += when (scheduleId) {
        is Some<String> -> updateScheduledInteractor.createSchedule(
            UpdateScheduleParams(
                scheduleId.value, state.value!!
            )
        )
        is None -> {
          logEvent("schedule_created")
          createScheduleForEditing.createSchedule(
              state.value!!
          )
        }
      }
          .observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Results arrive on the main thread, so finished can be set with value; on success the
            // schedule list store is asked to refresh before finished reports true.
            schedulesInteractor.requestRefresh()
            finished.value = OneTimeValue(true)
          }, {
            // A failed save is only logged and reported as finished false; state is left
            // unchanged.
            Timber.d(it)
            finished.value = OneTimeValue(false)
          })
    }
  }

  /**
   * IntervalType.valueOf needs the exact enum name, which is the id intervalOptions gives each
   * item; any other string throws IllegalArgumentException. Changing the interval resets day to 1,
   * an id that every option list contains.
   */
  fun setFrequency(frequencyValue: String) {
    state.value =
        state.value?.copy(interval = IntervalType.valueOf(frequencyValue), day = when (IntervalType.valueOf(frequencyValue)) {
              IntervalType.Daily, IntervalType.Weekly -> {
                1
              }
              IntervalType.Monthly -> {
                1
              }
            })
  }

  /**
   * dayValue is an option id from summary's list; a non-numeric string throws
   * NumberFormatException. A day with no matching option is still stored, and summary then selects
   * the list's last option.
   */
  fun setDay(dayValue: String) {
    val copy = state.value?.copy(day = dayValue.toInt())
    state.value = copy
  }

  /**
   * time is an hour id from timeOptions, 0 to 23.
   */
  fun setTime(time: String) {
    state.value =
        state.value?.copy(time = time.toInt())
  }

  /**
   * Replaces every user recipient with the new selection and keeps existing role recipients,
   * putting users first; setRoles does the reverse, so the order of shares depends on which setter
   * ran last.
   */
  fun setCompanyUsers(ids: List<CompanyUserSelectionResult>) {
    val roleRecipients =
        state.value?.shares.orEmpty().filterIsInstance<RoleRecipient>()
    state.value = state.value?.copy(
        shares = ids.map {
          UserRecipient(
              it.id, it.name
          )
        } + roleRecipients

    )
  }

  fun setScheduledReports(scheduledReports: List<ReportFile>) {
    state.value = state.value?.copy(scheduledReports = scheduledReports)
  }

  /**
   * Replaces every role recipient and keeps existing user recipients, putting roles first.
   */
  fun setRoles(items: List<Role>) {
    val companyRecipients =
        state.value?.shares.orEmpty().filterIsInstance<UserRecipient>()
    state.value =
        state.value?.copy(shares = items.map { RoleRecipient(it) } + companyRecipients)
  }

  init {
    // Every setter copies state.value and does nothing while it is null, so it starts non-null.
    // A new schedule starts at Daily day 1, "Every Day", a valid daily option, so the delivery
    // row shows what the title says and what is saved.
    state.value = ScheduleForEditing(day = 1)
    // Each map runs on the main thread whenever state changes while it has an active observer.
    // Example: Weekly with day 3 selects "Every Wednesday" under "Day of the Week"; Daily with day
    // 5 matches nothing, so "Weekdays", the last daily option, is selected.
    summary =
        state.map {
          val aggregateOptions = when (it.interval) {
            IntervalType.Daily -> dailyOptions
            IntervalType.Weekly -> weeklyOptions
            IntervalType.Monthly -> monthlyOptions
          }
          aggregateOptions.forEach { item -> item.isSelected = item.id.toInt() == it.day }
          // falls back to the last option when none matches the current day
          val selected =
              aggregateOptions.find { i -> i.isSelected } ?: aggregateOptions.last().apply {
                this.isSelected = true
              }
          DeliveryModel(
              when (it.interval) {
                IntervalType.Daily -> "Daily Settings"
                IntervalType.Weekly -> "Day of the Week"
                IntervalType.Monthly -> "Day of the Month"
              },
              aggregateOptions, selected.title
          )
        }
    interval =
        state.map {
          it.interval
        }
    title =
        state.map {
          "Scheduled for " + it.interval.describeInterval(
              it.day, it.time, true
          ) + ":"
        }
    // One item per IntervalType with the enum name as both id and title, marked selected when it
    // equals the current interval.
    intervalOptions =
        state.map {
          IntervalType.values().map { interval ->
            BasicListItem(
                interval.name, interval.name, interval == it.interval
            )
          }
        }
    // With two reports the label reads "View 2 Selected Reports".
    actionLabel =
        state.map {
          if (it.scheduledReports.isEmpty()) {
            "Manage Reports"
          } else {
            "View ${it.scheduledReports.size} Selected Reports"
          }
        }
    reportItems =
        state.map {
          it.shares.map { recipient ->
            val id = when (recipient) {
              is UserRecipient -> recipient.companyUserId
              is RoleRecipient -> recipient.role.name
              else -> ""
            }
            // Each row pairs the recipient's id and toString text with the ic_x drawable; a
            // recipient of another subtype gets an empty id and cannot be removed by
            // removeRecipient, which only matches user and role recipients.
            DashedListItem(
                BasicListItem(
                    id, recipient.toString()
                ), R.drawable.ic_x
            )
          }
        }
    // The recipients subtitle lists the recipients who have unsubscribed.
    description =
        state.map {
          it.unsubs
        }
    companyUserShares =
        state.map {
          it.shares.filterIsInstance<UserRecipient>()
        }
    roleShares =
        state.map {
          it.shares.filterIsInstance<RoleRecipient>()
        }
    selectedTime =
        state.map {
          it.time
        }
    loading.value = (true)
    // Only an existing schedule is fetched; a new one keeps the default state set above.
    if (scheduleId is Some<String>) {
      // No observeOn is applied, so the callbacks may run off the main thread, and postValue is
      // allowed from any thread. Success replaces the whole state and fills name from
      // emailMessage, so applyName writes the loaded message back unless it is edited.
      disposables += loadScheduleInteractor.fetchSchedule(
          scheduleId.value
      )
          .doOnSubscribe {
            loading.postValue(false)
          }.subscribe({
            state.postValue(it);
            name.postValue(it?.emailMessage)
            loading.postValue(true)
          }, {
            // A failed fetch is only logged; state stays at the default schedule.
            Timber.d(it)
            loading.postValue(true)
          })
    }
  }
}

// The option lists name the id first; the selection helper takes it as the receiver.
private fun createSelectableItem(id: String, title: String): BasicListItem = id.createSelectableItem(title)
