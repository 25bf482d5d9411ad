/*
 * Loads the company users once, when the view model is created, and publishes them as selectable
 * list items. ShareUsersUseCase comes from Koin, and its result is mapped into UserSelectionItems
 * and delivered on the main thread to users. A Left result or a thrown error is only logged, so
 * users keeps its old value or stays unset. The subscription lives in disposables and is cleared
 * in onCleared.
 */
package com.ralrolix.reports.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.reporting.CompanyUserItem
import app.reporting.ShareUsersUseCase
import app.filters.model.ParseError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class CompanyUserSearchViewModel : ViewModel(), KoinComponent {

    /**
     * Wraps each CompanyUserItem of a Right in a UserSelectionItem and passes a Left through as it
     * is.
     */
    object UserItemsMapper : Function<Either<ParseError, List<CompanyUserItem>>, Either<ParseError, List<UserSelectionItem>>> {

        override fun apply(
            result: Either<ParseError, List<CompanyUserItem>>
        ): Either<ParseError, List<UserSelectionItem>> {

            return when (result) {
                is Either.Right -> Either.Right(
                    result.value.map { share ->
                        UserSelectionItem(share)
                    }
                )
                is Either.Left -> result
            }
        }
    }

    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(t: Throwable?) {
            Timber.e(t)
        }
    }

    /**
     * Resolved from Koin on first use, which is the init block.
     */
    private val usersInteractor by lazy {
        get<ShareUsersUseCase>()
    }

    private val disposables = CompositeDisposable()

    val users = MutableLiveData<List<UserSelectionItem>>()

    /**
     * Starts the load in the constructor, so each new instance makes exactly one request.
     */
    init {
        usersInteractor.getUsers(Unit)
            .map(
                UserItemsMapper
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is Either.Right -> users.value = result.value
                    is Either.Left -> {
                        Timber.e("Failed to load company users: %s", result)
                    }
                }
            }, ErrorLogger)
            .addTo(disposables)
    }

    /**
     * Clearing the disposables ends the subscription, so no result is posted to users after the
     * view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
