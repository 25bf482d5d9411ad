/*
 * Common shape of responses carrying a typed Data payload plus an integer StatusCode.
 */
package com.ralrolix.odin.models

abstract class BaseResponse<T>{
    abstract val Data: T
    abstract val StatusCode: Int
}
