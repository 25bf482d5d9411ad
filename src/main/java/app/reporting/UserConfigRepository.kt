/*
 * Gets a user config from a Store under the key ("userconfig", id), trying a fresh fetch first.
 */
package app.reporting

import app.filters.model.ParseError
import app.functional.Either
import app.data.mapper.UserConfig
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single
import javax.inject.Inject

class UserConfigRepository @Inject constructor (
        private val store: Store<Either<ParseError, UserConfig>, BarCode>
) {

    fun fetchUserConfig(params : String) : Single<Either<ParseError, UserConfig>> {
        // The fallback get uses this same key; if it fails too, its error reaches the subscriber.
        val key = BarCode("userconfig", params)

        // A failed fetch falls back to the stored value.
        return store.fetch(key).onErrorResumeNext { store.get(key) }
    }
}
