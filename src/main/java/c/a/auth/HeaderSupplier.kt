/*
 * Supplies extra request headers, set after the default Accept header, so they can replace it.
 */
package c.a.auth

interface HeaderSupplier {
    fun getHeaders(): List<Pair<String, String>>
}
