/*
 * Holds a user's identity, email, picture and terms agreement, all defaulted.
 */
package com.ralrolix.odin.models

data class User(
    val UserID: String = "",
    val Email: String = "",
    val ProfilePicture: String = "",
    val AgreedTerms: Boolean = false
) {

}
