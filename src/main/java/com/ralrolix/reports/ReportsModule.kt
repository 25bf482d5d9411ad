/*
 * Koin module whose declarations are all supplied by ReportsModuleBindings.registerBindings.
 */
package com.ralrolix.reports

import org.koin.dsl.module

val module = module(moduleDeclaration = ReportsModuleBindings::registerBindings)
