/*
 * Lets callers decide whether clearTokens may delete the stored account.
 */
package com.ralrolix.gleipnir.account

interface RemovalPolicy {
    fun isRemovalAllowed(): Boolean
}
