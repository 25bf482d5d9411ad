package app.reporting

import app.data.mapper.Company
import app.filters.model.ParseError
import app.functional.a_2
import c.h.a.a.c.a.i.n
import c.h.a.a.c.a.i.v
import e.a.t

class CompanyRepository(private val store : v<a_2<ParseError, List<Company>>, n>) {

    fun loadCompanies(params: String): t<a_2<ParseError, List<Company>>>  {
        // The key is built once and passed to both store.b and store.get, so the two calls always
        // use the same key.
        val barCode = n("CompaniesForAccount", params)
        return store.b(barCode)
                .A { store.get(barCode)}
    }

}
