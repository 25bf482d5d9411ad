/*
 * Registers the report parsers with Koin, each built with the injected Moshi.
 */
package app.data.mapper

import org.koin.dsl.module

val reportModule = module {

    single {
        ReportsFetcher(moshi = get())
    }

    single {
        ReportFetcher(moshi = get())
    }

    // factory gives every lookup a new FilterParser, while the fetchers above are shared
    // singletons.
    factory {
        FilterParser(moshi = get())
    }
}
