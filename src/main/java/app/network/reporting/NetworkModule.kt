/*
 * Registers the networking graph with Koin: one eagerly built Retrofit from ApiClient, plus the
 * Moshi, cache directory, filter store and API service singletons around it. ApiClient combines
 * the token, header and OkHttp builder singletons with the converter and call adapter lists. Every
 * service interface is created from that same Retrofit, so all of them share its client,
 * converters and RxJava call adapter. The OkHttp builder carries a disk cache, and Moshi gets the
 * report, dashboard and schedule enum adapters.
 */
package app.network.reporting

import android.content.Context
import com.ralrolix.models.DBRecordStatusAdapter
import com.ralrolix.models.ObjectTypeAdapter
import com.ralrolix.models.dashboard.RoleAdapter
import com.ralrolix.models.report.DataTypeAdapter
import com.ralrolix.models.report.ListableTypeAdapter
import com.ralrolix.models.report.report.DisplayFormatAdapter
import com.ralrolix.models.report.report.ReportGroupingDateTimeSpanAdapter
import com.ralrolix.models.report.report.ReportGroupingTypeAdapter
import com.ralrolix.models.report.report.ReportOperatorAdapter
import com.ralrolix.models.report.report.ReportSummaryCalculationTypeAdapter
import com.ralrolix.models.report.report.ReportTimeSpanAdapter
import com.ralrolix.models.report.report.ReportVisualizationThemeAdapter
import com.ralrolix.models.report.report.ReportVisualizationTypeAdapter
import com.ralrolix.models.report.result.SummaryDataAdapter
import com.ralrolix.models.schedules.FileContentTypeAdapter
import com.ralrolix.models.schedules.IntervalTypeAdapter
import com.ralrolix.models.schedules.ReportingFileTypeAdapter
import com.ralrolix.models.schedules.ReportingScheduleIntervalsAdapter
import c.a.auth.ApiClient
import c.a.auth.HeaderSupplier
import c.a.auth.TokenManager
import c.a.auth.TokenRefresher
import com.app.common.converter.ReportColumnsAdapter
import app.filters.FilterModule
import com.app.reporting.FilterStore
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import io.reactivex.schedulers.Schedulers
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

/**
 * TokenManager, TokenRefresher and HeaderSupplier are not bound in this module, so another loaded
 * module must supply them; because Retrofit is built at start, a missing binding fails at startup.
 */
val networkModule: Module = module {
    // Retrofit is created eagerly when the module is started
    single<Retrofit>(createdAtStart = true) {
        val tokenManager = get<TokenManager>()
        val tokenRefresher = get<TokenRefresher>()
        val clientBuilder = get<OkHttpClient.Builder>()
        val headerSupplier = get<HeaderSupplier>()
        // Single and Completable calls are subscribed on the io scheduler, so requests run off the
        // caller's thread unless the caller reschedules them.
        val callAdapterFactories = listOf(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        // ReportColumnsAdapter comes before the Moshi factory, and Retrofit asks converter
        // factories in order, so if this order is kept, types it accepts never reach Moshi.
        val converterFactories = listOf<Converter.Factory>(ReportColumnsAdapter(), MoshiConverterFactory.create(get()))
        ApiClient.configure(
            tokenManager,
            tokenRefresher,
            headerSupplier,
            clientBuilder,
            converterFactories,
            callAdapterFactories,
            get()
        )
    }
    single { provideMoshi() }
    // The name qualifier keeps this File apart from other File bindings, so callers must ask for
    // the same qualifier.
    single(named("StoreCache")) { androidContext().cacheDir }
    single { provideOkHttpBuilder(androidContext()) }
    single<FilterStore> { FilterModule() }
    // Each service is created once from the shared Retrofit and reuses the instance built at
    // startup.
    single { get<Retrofit>().create(ReportingDashboardApi::class.java) }
    single { get<Retrofit>().create(ReportApi::class.java) }
    single { get<Retrofit>().create(CompanyApi::class.java) }
    single { get<Retrofit>().create(ReportingUserApi::class.java) }
    single { get<Retrofit>().create(ScheduleApi::class.java) }
}

private fun provideOkHttpBuilder(context: Context): OkHttpClient.Builder {
    // Responses are cached in an http subfolder of the app cache directory, which the system may
    // clear when storage runs low.
    val directory = File(context.cacheDir, "http")
    val cacheSize = 10L * 1024 * 1024 // 10 MiB
    val cache = Cache(directory, cacheSize)

    return OkHttpClient.Builder().apply {
        cache(cache)
    }
}

private fun provideMoshi(): Moshi {
    // Moshi tries adapters in the order they were added and falls back to its built-in adapters
    // for types that none of these claims.
    return Moshi.Builder()
        .add(ReportVisualizationThemeAdapter())
        .add(ReportVisualizationTypeAdapter())
        .add(ReportGroupingDateTimeSpanAdapter())
        .add(DisplayFormatAdapter())
        .add(ReportGroupingTypeAdapter())
        .add(ReportSummaryCalculationTypeAdapter())
        .add(ObjectTypeAdapter())
        .add(DBRecordStatusAdapter())
        .add(RoleAdapter())
        .add(ReportTimeSpanAdapter())
        .add(DataTypeAdapter())
        .add(ListableTypeAdapter())
        .add(ReportOperatorAdapter())
        .add(DisplayFormatAdapter())
        .add(SummaryDataAdapter())
        .add(FileContentTypeAdapter())
        .add(ReportingScheduleIntervalsAdapter())
        .add(ReportingFileTypeAdapter())
        .add(IntervalTypeAdapter())
        .build()
}
