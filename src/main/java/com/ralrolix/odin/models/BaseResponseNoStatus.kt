/*
 * Base for responses carrying only a typed Data payload, with no status code.
 */
package com.ralrolix.odin.models

abstract class BaseResponseNoStatus<T>{
    abstract val Data: T
}
