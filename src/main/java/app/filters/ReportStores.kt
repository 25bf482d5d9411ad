/*
 * Sets up a Koin module that builds one cached Store for each reporting endpoint. Each store is
 * keyed by a BarCode and yields an Either<ParseError, T>. A store's Fetcher calls a network API
 * for a raw BufferedSource, a file-system persister keeps those bytes under a path made from the
 * key, and a mapper built on the shared Moshi turns them into the model. Two persisters share the
 * "StoreCache" directory and one key resolver: the report search and single-report stores expire
 * after five minutes, and all others after an hour. refreshOnStale lets an expired record be
 * served while a fresh fetch runs.
 */
package app.filters

import app.data.mapper.CompaniesMapper
import app.data.mapper.Company
import app.data.mapper.CompanyCopyMapper
import app.data.mapper.CompanyUsersMapper
import app.data.mapper.DashboardLibraryMapper
import app.data.mapper.DashboardMapper
import app.data.mapper.ReportEntitiesFetcher
import app.data.mapper.ReportEntityFetcher
import app.data.mapper.ReportFetcher
import app.data.mapper.ReportItem
import app.data.mapper.ReportsFetcher
import app.data.mapper.ScheduleListMapper
import app.data.mapper.ScheduleReportMapper
import app.data.mapper.ScheduledReportItem
import app.data.mapper.UserConfig
import app.data.mapper.UserConfigMapper
import app.filters.model.ParseError
import app.dashboard.model.Dashboard
import app.dashboard.model.DashboardLibrary
import app.dashboard.model.Report
import app.dashboard.model.ReportingSchedule
import app.network.reporting.CompanyApi
import app.network.reporting.ReportApi
import app.network.reporting.ReportingDashboardApi
import app.network.reporting.ReportingUserApi
import app.network.reporting.ScheduleApi
import app.reporting.LocationItem
import app.functional.Either
import com.nytimes.android.external.fs3.FileSystemPersisterFactory
import com.nytimes.android.external.fs3.PathResolver
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.ralrolix.models.report.ReportEntity
import com.squareup.moshi.Moshi
import io.reactivex.Single
import okio.BufferedSource
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Every entry is a Koin single, so one instance per qualifier lives as long as the container.
 * Consumers must ask with the exact qualifier string, e.g. get(named("provideReport")), and the
 * exact type, or Koin finds no definition.
 */
val storeModule = module {

    /*
   Key Stringifier
   */
    single<PathResolver<BarCode>> { createKeyStringifier() }

    /*
    Persisters
     */
    single(named("DefaultPersister")) {
        // Both persisters are given the same "StoreCache" File and differ only in the duration
        // passed to FileSystemPersisterFactory.create.
        val file = get<File>(named("StoreCache"))
        // Both persisters use this same directory and resolver, so a BarCode names one file across
        // every store in the module. Two stores given an equal key would read and write the same
        // file.
        val keyStringifier = get<PathResolver<BarCode>>()
        createHourlyPersister(file, keyStringifier)
    }

    // Used only by the report search and single-report stores below. Its records count as stale
    // after five minutes instead of one hour.
    single(named("ShortPersister")) {
        val file = get<File>(named("StoreCache"))
        val keyStringifier = get<PathResolver<BarCode>>()
        createFiveMinutePersister(file, keyStringifier)
    }


    // Report search and the single report below take the five-minute persister, so both refresh
    // far more often than the other stores.
    single(named("provideReportSearch")) {
        val reportingService: ReportApi = get()
        val shortPersister: Persister<BufferedSource, BarCode> = get(named("ShortPersister"))
        val moshi: Moshi = get()

        createReportSearchStore(reportingService, shortPersister, moshi)
    }

    single(named("provideReport")) {
        val reportingService: ReportApi = get()
        val shortPersister: Persister<BufferedSource, BarCode> = get(named("ShortPersister"))
        val moshi: Moshi = get()

        createReportStore(reportingService, shortPersister, moshi)
    }

    // Every store registered from here down uses DefaultPersister with its one-hour staleness
    // window.
    single(named("provideDashboards")) {
        val reportingService: ReportingDashboardApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createDashboardsStore(reportingService, persister, moshi)
    }

    single(named("provideDashboard")) {
        val reportingService: ReportingDashboardApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createDashboardStore(reportingService, persister, moshi)
    }

    single(named("provideCompanies")) {
        val reportingService: CompanyApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createCompaniesStore(reportingService, persister, moshi)
    }

    single(named("provideLocationsForCopy")) {
        val reportingService: ReportingUserApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createLocationsForCopyStore(reportingService, persister, moshi)
    }

    single(named("provideUserConfig")) {
        val reportingService: ReportingUserApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createUserConfigStore(reportingService, persister, moshi)
    }

    single(named("provideScheduledReports")) {
        val reportingService: ScheduleApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createScheduledReportsStore(reportingService, persister, moshi)
    }

    single(named("provideSchedulesSearchStore")) {
        val reportingService: ScheduleApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createSchedulesSearchStore(reportingService, persister, moshi)
    }

    single(named("provideReportEntityStore")) {
        val reportingService: ReportApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createReportEntityStore(reportingService, persister, moshi)
    }

    single(named("provideReportEntitiesStore")) {
        val reportingService: ReportApi = get()
        val persister: Persister<BufferedSource, BarCode> = get(named("DefaultPersister"))
        val moshi: Moshi = get()

        createReportEntitiesStore(reportingService, persister, moshi)
    }

    /*
    Mappers
     */

    single {
        // Registered without a qualifier, so it is resolved by type alone, as CompanyUsersMapper.
        val mapper: Moshi = get()
        CompanyUsersMapper(mapper)
    }
}

/**
 * The BarCode constructor takes the type first and the key second; the resolver turns both into
 * the cache file name.
 */
val reportEntitiesKey = BarCode("reportEntities", "report_entities")
val locationsAsMineKey = BarCode("locations", "asMine")
/**
 * Differs from locationsAsMineKey only in its key, so the two location lists cache to separate
 * files. The locations fetcher reaches the company endpoint for it by falling through, not by
 * matching it.
 */
val locationsAsCompanyKey = BarCode("locations", "asCompany")

/**
 * Five minutes is the persister's staleness window. A read after that marks the record stale, and
 * refreshOnStale turns that into a refetch while the old data is still returned.
 */
private fun createFiveMinutePersister(file: File, keyStringifier: PathResolver<BarCode>): Persister<BufferedSource, BarCode> {
    return FileSystemPersisterFactory.create<BarCode>(file, keyStringifier, 5, TimeUnit.MINUTES)
}

/**
 * Same as the five-minute persister but with a one-hour window; it backs every store that uses
 * DefaultPersister.
 */
private fun createHourlyPersister(file: File, keyStringifier: PathResolver<BarCode>): Persister<BufferedSource, BarCode> {
    return FileSystemPersisterFactory.create<BarCode>(file, keyStringifier, 1, TimeUnit.HOURS)
}

/**
 * A record's file name is just key.toString(), so the cache path depends entirely on BarCode's own
 * string form, type and key included.
 */
private fun createKeyStringifier(): PathResolver<BarCode> {
    return object : PathResolver<BarCode> {
        override fun resolve(key: BarCode): String {
            return key.toString()
        }
    }
}

/**
 * Unlike several stores below, this fetch depends on the key and forwards it.key to getCompanies.
 */
fun createCompaniesStore(
    service: CompanyApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, List<Company>>, BarCode> {
    // The type arguments are key, raw and parsed types. Bytes pass from the fetcher into the
    // persister unchanged, and only the parser turns them into a model, so the disk cache holds
    // the raw response, not the parsed list.
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, List<Company>>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                return service.getCompanies(it.key)
            }
        })
        .persister(persister)
        .parser(CompaniesMapper(moshi))
        .refreshOnStale()
        .open()
}

fun createLocationsForCopyStore(
    service: ReportingUserApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, List<LocationItem>>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, List<LocationItem>>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // Matching is by BarCode equality against locationsAsMineKey. Every other key,
                // including locationsAsCompanyKey or a mistyped one, goes to the company endpoint.
                return if (it == locationsAsMineKey) {
                    service.getMyCopyLocations()
                } else {
                    service.getCompanyCopyLocations()
                }
            }
        })
        .persister(persister)
        .parser(CompanyCopyMapper(moshi))
        .refreshOnStale()
        .open()
}

fun createDashboardStore(
    service: ReportingDashboardApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, Dashboard>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, Dashboard>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // The BarCode's key is what getDashboard receives. Its type is not read here, but
                // it still forms part of the cache path, so equal keys with different types are
                // cached as separate files.
                return service.getDashboard(it.key)
            }
        })
        .persister(persister)
        .parser(DashboardMapper(moshi))
        .refreshOnStale()
        .open()
}

fun createDashboardsStore(
    service: ReportingDashboardApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, List<DashboardLibrary>>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, List<DashboardLibrary>>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // Ignores the key, so any BarCode yields the same dashboards response. Only the
                // cache file differs from key to key.
                return service.getDashboards()
            }
        })
        .persister(persister)
        .parser(DashboardLibraryMapper(moshi))
        .refreshOnStale()
        .open()
}

fun createReportEntitiesStore(
    service: ReportApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, List<ReportEntity>>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, List<ReportEntity>>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // Like the dashboards list, this ignores the key. Every BarCode fetches the same
                // entity list and caches it under its own file.
                return service.getReportEntities()
            }
        })
        .persister(persister)
        .parser(ReportEntitiesFetcher(moshi))
        .refreshOnStale()
        .open()
}

fun createReportEntityStore(
    service: ReportApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, ReportEntity>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, ReportEntity>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // Unlike the list store above, this forwards the key to getReportEntity, so each
                // key caches a different entity.
                return service.getReportEntity(it.key)
            }
        })
        .persister(persister)
        .parser(ReportEntityFetcher(moshi))
        .refreshOnStale()
        .open()
}

fun createReportSearchStore(
    service: ReportApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, List<ReportItem>>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, List<ReportItem>>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // Fetches the full report list whatever the key. With the five-minute persister, a
                // stale copy is served while it reloads.
                return service.getReports()
            }
        })
        .persister(persister)
        .parser(ReportsFetcher(moshi))
        .refreshOnStale()
        .open()
}

fun createReportStore(
    service: ReportApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, Report>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, Report>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(barcode: BarCode): Single<BufferedSource> {
                // The parameter is named barcode here but is the same BarCode the other fetchers
                // call it. Its key is passed to getReport, so each report caches separately.
                return service.getReport(barcode.key)
            }
        })
        .persister(persister)
        .parser(ReportFetcher(moshi))
        .refreshOnStale()
        .open()
}

fun createScheduledReportsStore(
    service: ScheduleApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, List<ReportingSchedule>>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, List<ReportingSchedule>>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // Both schedule stores call getSchedules and use DefaultPersister. They differ
                // only in the mapper: this one parses into ReportingSchedule.
                return service.getSchedules()
            }
        })
        .persister(persister)
        .parser(ScheduleListMapper(moshi))
        .refreshOnStale()
        .open()
}

fun createSchedulesSearchStore(
    service: ScheduleApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, List<ScheduledReportItem>>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, List<ScheduledReportItem>>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // Same endpoint and persister as the scheduled reports store, but
                // ScheduleReportMapper parses the response into ScheduledReportItem instead.
                return service.getSchedules()
            }
        })
        .persister(persister)
        .parser(ScheduleReportMapper(moshi))
        .refreshOnStale()
        .open()
}

fun createUserConfigStore(
    service: ReportingUserApi,
    persister: Persister<BufferedSource, BarCode>,
    moshi: Moshi
        ): Store<Either<ParseError, UserConfig>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, UserConfig>>()
        .fetcher(object : Fetcher<BufferedSource, BarCode> {
            override fun fetch(it: BarCode): Single<BufferedSource> {
                // getCompanyUserConfig takes no argument, so the key only picks the cache file,
                // not the data fetched.
                return service.getCompanyUserConfig()
            }
        })
        .persister(persister)
        .parser(UserConfigMapper(moshi))
        .refreshOnStale()
        .open()
}
