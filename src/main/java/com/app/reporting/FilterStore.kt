package com.app.reporting

/**
 * The filter store that NetworkModule binds; FilterModule provides it through ReportHelper.
 */
interface FilterStore
