package app.reporting

import app.data.mapper.Company
import app.filters.model.ParseError
import app.functional.Either
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

class CompanyRepository(private val store : Store<Either<ParseError, List<Company>>, BarCode>) {

    fun loadCompanies(params: String): Single<Either<ParseError, List<Company>>>  {
        // The key is built once and passed to both store.fetch and store.get, so the two calls always
        // use the same key.
        val barCode = BarCode("CompaniesForAccount", params)
        return store.fetch(barCode)
                .onErrorResumeNext { store.get(barCode)}
    }

}
