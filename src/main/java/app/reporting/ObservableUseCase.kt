/*
 * Base class for use cases that expose one RxJava stream of results, fed first by an initial load
 * and then by later cached or refresh requests. Subclasses supply getCachedData and fetchData,
 * which read params, so observe must run first.
 */
package app.reporting

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

abstract class ObservableUseCase<Params: Any, Result: Any> {

    /**
     * A PublishSubject keeps no backlog, so any request made before the observe stream is
     * subscribed is dropped.
     */
    private val actions: PublishSubject<Action> = PublishSubject.create<Action>()

    private sealed class Action {
        object Refresh : Action()
        object Cached : Action()
    }

    /**
     * Set in observe() before getCachedData() or fetchData() can run, since both read it.
     */
    protected lateinit var params: Params

    private lateinit var dataObservable: Observable<Result>

    abstract protected fun getCachedData(): Single<Result>

    abstract protected fun fetchData(): Single<Result>

    // Each action loads either fresh or cached data
    private fun createDataStream(publishSubject: PublishSubject<Action>) : Observable<Result> {
        // flatMap runs loads concurrently, so a slower earlier load can emit after a later one. An
        // error from any load ends the whole stream.
        return publishSubject.compose(ObservableTransformer<Action, Result> { upstream ->
            upstream.flatMap { action ->
                when (action) {
                    is Action.Refresh -> fetchData()
                    is Action.Cached -> getCachedData()
                }.toObservable()
            }
        })
    }

    fun refreshConsumer() = Consumer<Unit> { requestRefresh() }

    fun requestCached() {
        actions.onNext(Action.Cached)
    }

    fun requestRefresh() {
        actions.onNext(Action.Refresh)
    }

    fun observe(params: Params, fromCache: Boolean = true): Observable<Result> {
        this.params = params

        dataObservable = createDataStream(actions)

        return when {
            // The initial load is emitted ahead of any action-driven result. With fromCache false,
            // that initial load goes to fetchData instead of the cache.
            fromCache -> dataObservable.startWith(getCachedData().toObservable())
            else -> dataObservable.startWith(fetchData().toObservable())
        }
    }
}
