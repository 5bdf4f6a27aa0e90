/*
 * Wraps a result with a SUCCESS, ERROR or LOADING status, optional data and a message; the
 * factories fix the status, so only error results carry a message.
 */
package com.inmobi.coremodule.database

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * Data is optional so an error can still carry the last known value.
         */
        fun <T> error(message: String, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }

    enum class Status{
        SUCCESS,
        ERROR,
        LOADING}
}
