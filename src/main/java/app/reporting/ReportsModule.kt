/*
 * Builds the reporting part of the Koin dependency graph, registering each class below as a
 * singleton. Each one is created lazily on first request and then reused. A plain get() resolves
 * by type, and get(named(...)) picks the definition registered under that qualifier. The order of
 * definitions in the block does not matter, because lookups happen when an instance is created,
 * not when the module loads.
 */
package app.reporting

import app.filters.DefinitionStateMachine
import org.koin.core.qualifier.named
import org.koin.dsl.module

val reportsModule = module {
    single { ReportDefinitionLoader(get(), get()) }

    // If no definition under a requested qualifier is loaded in the same Koin application, Koin
    // throws when the instance is first created.
    single { FavoriteReportStore(get(named("provideReport"))) }
    // Arguments are positional, so the get() calls must follow the constructor's parameter order;
    // ReportRepository below takes the same four in the same order.
    single { ReportUpdater(
        get(),
        get(named("ShortPersister")),
        get(),
        get(named("provideReport"))
    ) }
    single { ReportRepository(
        get(),
        get(named("ShortPersister")),
        get(),
        get(named("provideReport"))
    ) }
    single { CompanyRepository(get(named("provideCompanies"))) }
    single { ReportScheduleCreator(get()) }

    single { ReportListUseCase(get(named("provideReport"))) }
    single { HierarchyOptionsRepository(get(), get()) }
    single { FilterOptionsRepository(get(), get()) }
    single { ReportRepository2(get(named("provideReport"))) }
    single { ReportRepository3(get(named("provideReport"))) }
    single { StatusHistoryRepository(get(), get()) }
    single { ScheduledReportListStore(get(named("provideSchedulesSearchStore"))) }
    single { ReportScheduler(get()) }

    single { ReportLoader(get(), get()) }

    single { ReportEntitiesSource(get(named("provideReportEntitiesStore"))) }
    single { ReportEntityFinder(get(named("provideReportEntitiesStore"))) }
    single { DeleteReportUseCase2(get()) }

    single { CompanyAndMineReports(get(named("provideLocationsForCopy"))) }
    single { CopyReportToLocation(get()) }

    single { ReportActionsExecutor(get()) }
    single { ScheduleActionSender(get()) }
    // It takes no dependencies, so it can be built without any other definition loaded.
    single { ReportsApiFactory() }

    single { FilterSerializer(get()) }
    single { ReportStoreHolder(get(named("provideReportEntityStore"))) }

    single { ReportCreator(get()) }
    single { ScheduleRepository(get(), get()) }
    // Because this is a single, every class that asks for it receives the same instance.
    single { DefinitionStateMachine() }
    single { UserLoginRepository(get()) }
    single { ReportShareRouter(get(), get()) }

    single { ShareUsersUseCase(get(), get()) }
    single { FilteredReportStore(get(named("provideReportSearch"))) }
    single { UserConfigRepository(get(named("provideUserConfig"))) }
    single { ReportColumnLoader(get(named("provideReportEntitiesStore"))) }
    single { ReportDetailsBuilder(get(), get(), get()) }
    single { DashboardItemsRepository(get(named("provideDashboards"))) }
    single { DashboardUseCase(get(named("provideDashboard"))) }
    single { DashboardReportListRepository(get(named("provideDashboard"))) }
    single { CopyDashboardToLocation(get()) }
    single { DashboardReportRepository(get(named("provideDashboard"))) }
    single { SaveDashboardUseCase(get()) }
    single { SchedulePauseToggler(get(), get()) }
    single { DeleteReportUseCase(get(), get(named("provideReport"))) }
    single { DeleteDashboardUseCase(get()) }
    single { ScheduleSender(get()) }
    single { DeleteScheduleUseCase(get()) }
    // This pairs a type-resolved dependency with the "provideReport" qualifier, which is distinct
    // from qualifiers such as "provideReportSearch".
    single { ReportFavoriteFetcher(get(), get(named("provideReport"))) }
}
