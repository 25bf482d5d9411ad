package com.ralrolix.gleipnir.login

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds authentication data for access token and refresh tokens.
 *
 * @property accessToken is used to access our apis
 * @property refreshToken is used to refresh our access token when it's invalidated
 * @property username is the username or email address that the user entered
 */
class LoginAuthData(val accessToken: String, val refreshToken: String, val username: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LoginAuthData) return false

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        return username == other.username
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + username.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthData(accessToken=$accessToken, refreshToken=$refreshToken, username=$username)"
    }


    companion object CREATOR : Parcelable.Creator<LoginAuthData> {
        override fun createFromParcel(parcel: Parcel): LoginAuthData {
            return LoginAuthData(parcel)
        }

        override fun newArray(size: Int): Array<LoginAuthData?> {
            return arrayOfNulls(size)
        }
    }
}
