package com.ralrolix.reports

import com.ralrolix.reports.selection.BaseApplication
import org.koin.dsl.module.Module

internal open class App : BaseApplication() {
    /**
     * Returns no Koin modules, so this class adds no bindings of its own.
     */
    override val modules: List<Module>
        get() = emptyList()

    override fun onCreate() {
        super.onCreate()
    }
}
