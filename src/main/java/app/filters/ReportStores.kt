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
import app.functional.a_2
import c.h.a.a.b.e_2
import c.h.a.a.b.g_2
import c.h.a.a.c.a.c_2
import c.h.a.a.c.a.f_2
import c.h.a.a.c.a.i.n
import c.h.a.a.c.a.i.v
import c.h.a.a.c.a.i.w
import com.ralrolix.models.report.ReportEntity
import e.a.t
import org.koin.dsl.module.module
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Every definition here is a Koin single, so each store is built once and the same instance is
 * shared by every caller. The string qualifiers must match the names passed to get(...) exactly,
 * or resolution fails at runtime.
 */
val storeModule = module {

    /*
   Key Stringifier
   */
    single<g_2<n>> { createKeyStringifier() }

    /*
    Persisters
     */
    single("DefaultPersister") {
        // Both persisters are given the same "StoreCache" File and differ only in the duration
        // passed to e_2.a.
        val file = get<File>("StoreCache")
        val keyStringifier = get<g_2<n>>()
        createHourlyPersister(file, keyStringifier)
    }

    single("ShortPersister") {
        val file = get<File>("StoreCache")
        val keyStringifier = get<g_2<n>>()
        createFiveMinutePersister(file, keyStringifier)
    }


    // Only report search and single report use "ShortPersister", which is built with 5 minutes.
    // Every other store uses "DefaultPersister", which is built with 1 hour.
    single("provideReportSearch") {
        val reportingService: ReportApi = get()
        val shortPersister: f_2<i.e_2, n> = get("ShortPersister")
        val moshi: c.i.b.v = get()

        createReportSearchStore(reportingService, shortPersister, moshi)
    }

    single("provideReport") {
        val reportingService: ReportApi = get()
        val shortPersister: f_2<i.e_2, n> = get("ShortPersister")
        val moshi: c.i.b.v = get()

        createReportStore(reportingService, shortPersister, moshi)
    }

    single("provideDashboards") {
        val reportingService: ReportingDashboardApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createDashboardsStore(reportingService, persister, moshi)
    }

    single("provideDashboard") {
        val reportingService: ReportingDashboardApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createDashboardStore(reportingService, persister, moshi)
    }

    single("provideCompanies") {
        val reportingService: CompanyApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createCompaniesStore(reportingService, persister, moshi)
    }

    single("provideLocationsForCopy") {
        val reportingService: ReportingUserApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createLocationsForCopyStore(reportingService, persister, moshi)
    }

    single("provideUserConfig") {
        val reportingService: ReportingUserApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createUserConfigStore(reportingService, persister, moshi)
    }

    single("provideScheduledReports") {
        val reportingService: ScheduleApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createScheduledReportsStore(reportingService, persister, moshi)
    }

    single("provideSchedulesSearchStore") {
        val reportingService: ScheduleApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createSchedulesSearchStore(reportingService, persister, moshi)
    }

    single("provideReportEntityStore") {
        val reportingService: ReportApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createReportEntityStore(reportingService, persister, moshi)
    }

    single("provideReportEntitiesStore") {
        val reportingService: ReportApi = get()
        val persister: f_2<i.e_2, n> = get("DefaultPersister")
        val moshi: c.i.b.v = get()

        createReportEntitiesStore(reportingService, persister, moshi)
    }

    /*
    Mappers
     */

    single {
        val mapper: c.i.b.v = get()
        CompanyUsersMapper(mapper)
    }
}

/**
 * These are the only keys named in this file. The location store checks a key against
 * locationsAsMineKey only; any other key is routed to the company call.
 */
val reportEntitiesKey = n("reportEntities", "report_entities")
val locationsAsMineKey = n("locations", "asMine")
val locationsAsCompanyKey = n("locations", "asCompany")

/**
 * The duration here is 5 minutes, against 1 hour for the hourly variant.
 */
private fun createFiveMinutePersister(file: File, keyStringifier: g_2<n>): f_2<i.e_2, n> {
    return e_2.a<n>(file, keyStringifier, 5, TimeUnit.MINUTES)
}

private fun createHourlyPersister(file: File, keyStringifier: g_2<n>): f_2<i.e_2, n> {
    return e_2.a<n>(file, keyStringifier, 1, TimeUnit.HOURS)
}

/**
 * The key string is exactly key.toString(), so two keys with equal toString() output become the
 * same string.
 */
private fun createKeyStringifier(): g_2<n> {
    return object : g_2<n> {
        override fun a(key: n): String {
            return key.toString()
        }
    }
}

/**
 * Unlike several stores below, this fetch depends on the key and forwards it.a() to getCompanies.
 */
fun createCompaniesStore(
    service: CompanyApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, List<Company>>, n> {
    return w.a<i.e_2, List<Company>, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getCompanies(it.a())
            }
        })
        .e(persister)
        .d(CompaniesMapper(moshi))
        .b()
        .c()
}

fun createLocationsForCopyStore(
    service: ReportingUserApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, List<LocationItem>>, n> {
    return w.a<i.e_2, List<LocationItem>, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                // This uses ==, that is equals(). Only a key equal to locationsAsMineKey gets the
                // caller's own locations; locationsAsCompanyKey and any unexpected key both fetch
                // company locations.
                return if (it == locationsAsMineKey) {
                    service.getMyCopyLocations()
                } else {
                    service.getCompanyCopyLocations()
                }
            }
        })
        .e(persister)
        .d(CompanyCopyMapper(moshi))
        .b()
        .c()
}

fun createDashboardStore(
    service: ReportingDashboardApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, Dashboard>, n> {
    return w.a<i.e_2, Dashboard, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getDashboard(it.a())
            }
        })
        .e(persister)
        .d(DashboardMapper(moshi))
        .b()
        .c()
}

/**
 * The key is not used when fetching, so every key issues the same getDashboards request. The same
 * applies to the report entities, report search, schedules and user config stores.
 */
fun createDashboardsStore(
    service: ReportingDashboardApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, List<DashboardLibrary>>, n> {
    return w.a<i.e_2, List<DashboardLibrary>, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getDashboards()
            }
        })
        .e(persister)
        .d(DashboardLibraryMapper(moshi))
        .b()
        .c()
}

fun createReportEntitiesStore(
    service: ReportApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, List<ReportEntity>>, n> {
    return w.a<i.e_2, List<ReportEntity>, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getReportEntities()
            }
        })
        .e(persister)
        .d(ReportEntitiesFetcher(moshi))
        .b()
        .c()
}

fun createReportEntityStore(
    service: ReportApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, ReportEntity>, n> {
    return w.a<i.e_2, ReportEntity, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getReportEntity(it.a())
            }
        })
        .e(persister)
        .d(ReportEntityFetcher(moshi))
        .b()
        .c()
}

/**
 * Report search is one of the two stores given the 5-minute persister.
 */
fun createReportSearchStore(
    service: ReportApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, List<ReportItem>>, n> {
    return w.a<i.e_2, List<ReportItem>, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getReports()
            }
        })
        .e(persister)
        .d(ReportsFetcher(moshi))
        .b()
        .c()
}

fun createReportStore(
    service: ReportApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, Report>, n> {
    return w.a<i.e_2, Report, n>()
        .a(object : c_2<i.e_2, n> {
            // The key here is named barcode, and its a() value selects the report to fetch.
            override fun b(barcode: n): t<i.e_2> {
                return service.getReport(barcode.a())
            }
        })
        .e(persister)
        .d(ReportFetcher(moshi))
        .b()
        .c()
}

/**
 * This and createSchedulesSearchStore both call getSchedules. They differ only in the mapper, so
 * one response is decoded into either ReportingSchedule or ScheduledReportItem. Changing that
 * response affects both mappers.
 */
fun createScheduledReportsStore(
    service: ScheduleApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, List<ReportingSchedule>>, n> {
    return w.a<i.e_2, List<ReportingSchedule>, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getSchedules()
            }
        })
        .e(persister)
        .d(ScheduleListMapper(moshi))
        .b()
        .c()
}

/**
 * This shares the getSchedules request with createScheduledReportsStore but decodes it with
 * ScheduleReportMapper.
 */
fun createSchedulesSearchStore(
    service: ScheduleApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, List<ScheduledReportItem>>, n> {
    return w.a<i.e_2, List<ScheduledReportItem>, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getSchedules()
            }
        })
        .e(persister)
        .d(ScheduleReportMapper(moshi))
        .b()
        .c()
}

fun createUserConfigStore(
    service: ReportingUserApi,
    persister: f_2<i.e_2, n>,
    moshi: c.i.b.v
        ): v<a_2<ParseError, UserConfig>, n> {
    return w.a<i.e_2, UserConfig, n>()
        .a(object : c_2<i.e_2, n> {
            override fun b(it: n): t<i.e_2> {
                return service.getCompanyUserConfig()
            }
        })
        .e(persister)
        .d(UserConfigMapper(moshi))
        .b()
        .c()
}
