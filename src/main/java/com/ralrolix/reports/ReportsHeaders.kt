package com.ralrolix.reports

import android.os.Build
import c.a.auth.c_2
import com.f2prateek.rx.preferences2.Preference

class ReportsHeaders(
    private val locationId: Preference<String>
) : c_2 {
    /**
     * The location preference is read on every call, so a changed location applies to the next
     * request.
     */
    override fun a(): List<Pair<String, String>> {
        return listOf(
            "x_ralrolix_ulocationid" to locationId.get(),
            "User-Agent" to "ReportsPlus/1.1.2 " +
                    "Android/${Build.VERSION.RELEASE} okhttp"
        )
    }
}
