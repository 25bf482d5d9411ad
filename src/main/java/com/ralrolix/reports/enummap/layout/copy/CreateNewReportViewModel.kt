/*
 * Prepares and saves a copy of the report currently emitted by the definition state machine. Each
 * state emission picks the owner type from the copy mode, stores a SaveReportParams template and
 * prefills the title and description LiveData. createReport later copies that template with the
 * entered text and submits it through ReportCreator. Results flow back through LiveData: the new
 * id, a request error message, or a blank-title message. All subscriptions share one
 * CompositeDisposable that is cleared in onCleared.
 */
package com.ralrolix.reports.enummap.layout.copy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.functional.orDefault

import app.filters.DefinitionStateMachine
import app.dashboard.model.ReportCopyMode
import app.reporting.ReportCreator
import app.reporting.FilteredReportStore
import app.reporting.SaveReportParams
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportDefinition

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

class CreateNewReportViewModel(val args : CreateNewReportArgs) : ViewModel(), KoinComponent {
    private val disposables = CompositeDisposable()
    /**
     * Dependencies come lazily from Koin; stateMachine is first used in init, so it is resolved
     * during construction, the other two on the first save.
     */
    private val stateMachine by lazy { get<DefinitionStateMachine>() }
    private val reportsInteractor by lazy { get<FilteredReportStore>() }
    private val createReportInteractor by lazy { get<ReportCreator>() }

    val descriptionLive = MutableLiveData<String>()
    val titleLive = MutableLiveData<String>()
    val reportIdLive = MutableLiveData<String>()
    val errorLive = MutableLiveData<String>()
    val titleErrorLive = MutableLiveData<String>()

    /**
     * Template for the save request; until the first state arrives it is the default
     * SaveReportParams, and createReport would submit that.
     */
    private var reportState : SaveReportParams = SaveReportParams()
    private var objectType: ObjectType = ObjectType.None

    init {
        disposables += stateMachine.stateStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Example: with TitleAndDescription a Company source stays Company and a
                    // Custom source becomes Custom; any mode not listed also gives Custom.
                    objectType = when (args.modifyType) {
                        ReportCopyMode.CopyAsMy -> ObjectType.Custom
                        ReportCopyMode.CopyAsCompany -> ObjectType.Company
                        ReportCopyMode.TitleAndDescription -> if (it.type == ObjectType.Company) ObjectType.Company else ObjectType.Custom
                        else -> ObjectType.Custom
                    }
                    // Title and description here are placeholders; createReport replaces both with
                    // the form values. Title comes second and description third.
                    reportState = SaveReportParams(
                        it.id.orEmpty(),
                        titleLive.value.orEmpty(),
                        descriptionLive.value,
                        it.definition.orDefault(EmptyReportDefinitionProvider),
                        objectType,
                        it.isMine,
                        it.favorited,
                        it.featureKey,
                        it.createdDate,
                        it.companyUserId.orNull(),
                        it.companyId.orNull(),
                        it.companyUser.orNull(),
                        it.isAdvanced
                    )

                    // The title prefills the title field and the description the description field.
                    titleLive.value = it.title.orDefault(EmptyTitleProvider)
                    descriptionLive.value = it.description.orDefault(EmptyDescriptionProvider)
                },
                ErrorLogger
            )
    }

    fun createReport(title : String, description : String){
        if(title.isNotBlank()){
            // The title is not trimmed: only the blank check ignores whitespace, so " Q1 " is
            // saved as typed while "   " sets titleErrorLive instead.
            disposables += createReportInteractor.createReport(params = reportState.copy(title = title, description = description))
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Asks the report store to refresh before publishing the id, which the
                        // controller turns into navigation.
                        reportsInteractor.requestRefresh()
                        reportIdLive.value = it
                    },
                    { errorLive.value = it.localizedMessage }
                )
        }else{
            // Fixed English text rather than a string resource.
            titleErrorLive.value = "Please enter a title"
        }
    }

    override fun onCleared() {
        // Disposes every pending subscription, so a save result that arrives after this is not
        // delivered.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Fallback used with orDefault when the state carries no definition, giving an empty
     * ReportDefinition.
     */
    private object EmptyReportDefinitionProvider : () -> ReportDefinition {
        override fun invoke(): ReportDefinition = ReportDefinition()
    }

    private object EmptyTitleProvider : () -> String {
        override fun invoke(): String = ""
    }

    private object EmptyDescriptionProvider : () -> String {
        override fun invoke(): String = ""
    }

    /**
     * Logs state-stream errors at debug level; after an error the stream ends, so no later state
     * updates the template.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Timber.d(t.toString())
        }
    }
}
