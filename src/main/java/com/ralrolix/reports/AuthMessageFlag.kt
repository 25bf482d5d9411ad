package com.ralrolix.reports

import c.b.a.a.c_2
import com.ralrolix.gleipnir.account.RemovalPolicy

class AuthMessageFlag(
    private val shouldShowAuthMessage: c_2<Boolean>
) : RemovalPolicy {
    /**
     * Always allows removal, but first sets the shouldShowAuthMessage preference to true.
     */
    override fun isRemovalAllowed(): Boolean {
        shouldShowAuthMessage.set(true)
        return true
    }

}
