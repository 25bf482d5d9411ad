package app.reporting

import app.filters.DefinitionStateMachine
import org.koin.dsl.module.module

/**
 * Each single is built lazily on first request and then reused for the life of the container. A
 * qualifier string with no matching definition fails only at that first lookup, not at compile
 * time.
 */
val reportsModule = module {
    single { ReportDefinitionLoader(get(), get("provideReport")) }

    single { FavoriteReportStore(get("provideReport")) }
    // An unnamed get() takes its type from the constructor parameter in that position, so the
    // qualified and unqualified arguments must stay in the constructor's order.
    single { ReportUpdater(
        get(),
        get("ShortPersister"),
        get(),
        get("provideReport")
    ) }
    single { ReportRepository(
        get(),
        get("ShortPersister"),
        get(),
        get("provideReport")
    ) }
    single { CompanyRepository(get("provideCompanies")) }
    single { ReportScheduleCreator(get()) }

    single { ReportListUseCase(get("provideReport")) }
    single { HierarchyOptionsRepository(get(), get()) }
    single { FilterOptionsRepository(get(), get()) }
    single { ReportRepository2(get("provideReport")) }
    single { ReportRepository3(get("provideReport")) }
    single { StatusHistoryRepository(get(), get()) }
    single { ScheduledReportListStore(get("provideSchedulesSearchStore")) }
    single { ReportScheduler(get()) }

    single { ReportLoader(get(), get()) }

    single { FilterStore(get("provideReportEntitiesStore")) }
    single { ReportEntityFinder(get("provideReportEntitiesStore")) }
    single { ReportDefinitionToModifySource(get()) }

    single { ReportToCopySource(get("provideLocationsForCopy")) }
    single { CopyReportToLocation(get()) }

    single { DashboardDeleter(get()) }
    single { ScheduleActionsRepository(get()) }
    single { ReportsApiFactory() }

    single { FilterSerializer(get()) }
    single { ReportStoreHolder(get("provideReportEntityStore")) }

    single { ScheduleCreator(get()) }
    single { ReportSettingsLoader(get(), get()) }
    // Every consumer receives this same DefinitionStateMachine instance, not a fresh one per
    // screen.
    single { DefinitionStateMachine() }
    single { UserLoginRepository(get()) }
    single { ReportShareRouter(get(), get()) }

    single { SharedUsersWithUserUseCase(get(), get()) }
    single { FilteredReportStore(get("provideReportSearch")) }
    single { UserConfigRepository(get("provideUserConfig")) }
    single { ReportColumnLoader(get("provideReportEntitiesStore")) }
    single { ReportDetailsBuilder(get(), get(), get()) }
    single { DashboardItemsRepository(get("provideDashboards")) }
    single { DashboardUseCase(get("provideDashboard")) }
    single { DashboardReportListRepository(get("provideDashboard")) }
    single { CopyDashboardToLocation(get()) }
    single { DashboardReportRepository(get("provideDashboard")) }
    single { SaveDashboardUseCase(get()) }
    single { DeleteParameterUseCase(get(), get()) }
    single { DeleteReportUseCase(get(), get("provideReport")) }
    single { DeleteDashboardUseCase(get()) }
    single { ScheduledReportActions(get()) }
    single { ScheduledReportListUseCase(get()) }
    single { ReportsUseCase(get(), get()) }
}
