/*
 * Gathers four modules into a single list named providers, kept in a fixed order.
 */
package app.filters

import app.data.mapper.reportModule
import app.network.reporting.networkModule
import app.reporting.reportsModule

val providers = listOf(
    networkModule,
    storeModule,
    reportModule,
    reportsModule
)
