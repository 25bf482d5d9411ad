/*
 * Implements RemovalPolicy by always allowing removal, and sets the injected boolean preference to
 * true on every check.
 */
package com.ralrolix.reports

import com.f2prateek.rx.preferences2.Preference
import com.ralrolix.gleipnir.account.RemovalPolicy

class AuthMessageFlag(
    private val shouldShowAuthMessage: Preference<Boolean>
) : RemovalPolicy {
    override fun isRemovalAllowed(): Boolean {
        shouldShowAuthMessage.set(true)
        return true
    }

}
