/*
 * Application class that extends BaseApplication and adds no Koin modules of its own.
 */
package com.ralrolix.reports

import com.ralrolix.reports.selection.BaseApplication
import org.koin.core.module.Module

internal open class App : BaseApplication() {
    override fun getModules(): List<Module> = emptyList()

    override fun onCreate() {
        super.onCreate()
    }
}
