package com.ralrolix.reports.enummap.layout.copy

import androidx.lifecycle.v
import androidx.lifecycle.w

internal class ReportTableViewModelFactory(private val args: CreateNewReportArgs) : w.c_2() {
    /**
     * The cast is unchecked: whatever class is requested, a CreateNewReportViewModel is returned.
     */
    override fun <T: v> a(modelClass: Class<T>): T = CreateNewReportViewModel(args) as T
}
