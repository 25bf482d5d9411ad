package app.filters

import app.data.mapper.ReportModule
import app.network.reporting.NetworkModule
import app.reporting.ReportsModule

/**
 * Built once, when this file's top-level properties are first used, in this fixed order.
 */
val providers = listOf(
    NetworkModule.getModule(),
    ReportStores.getStoreModule(),
    ReportModule.getModule(),
    ReportsModule.getReportsModule()
)
