package com.ralrolix.reports.chartmodels

class ReportEditItemModel : c.g.a.v.a_2<ReportEditItemModel, Any>() {

    /**
     * Reading label before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var label: String
}
