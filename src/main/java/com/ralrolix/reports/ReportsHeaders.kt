/*
 * Supplies the headers sent with each request: the current location id and a fixed User-Agent that
 * includes the Android release.
 */
package com.ralrolix.reports

import android.os.Build
import c.a.auth.HeaderSupplier
import com.f2prateek.rx.preferences2.Preference

class ReportsHeaders(
    private val locationId: Preference<String>
) : HeaderSupplier {
    /**
     * The preference is read on every call, so a changed location id takes effect on the next
     * request.
     */
    override fun getHeaders(): List<Pair<String, String>> {
        return listOf(
            "x_ralrolix_ulocationid" to locationId.get(),
            "User-Agent" to "ReportsPlus/1.1.2 " +
                    "Android/${Build.VERSION.RELEASE} okhttp"
        )
    }
}
