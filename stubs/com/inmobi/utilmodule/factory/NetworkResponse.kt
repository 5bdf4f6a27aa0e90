// Replacement of the absent util module: the result of a server call, and the HTTP request that makes it.
package com.inmobi.utilmodule.factory

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed class NetworkResponse<out T, out E> {
    class Success<T>(val body: T) : NetworkResponse<T, Nothing>()
    class ApiError<E>(val body: E) : NetworkResponse<Nothing, E>()
    class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()
    class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}

class ApiError(val code: Int, val message: String)

/**
 * Sends [body] as JSON (a POST) or, without one, a GET to [url]. A 2xx answer is parsed by [parse];
 * another status is an ApiError, no answer a NetworkError, an unreadable answer an UnknownError.
 * Runs on the IO dispatcher.
 */
internal suspend fun <T> request(url: String, body: String? = null, parse: (String) -> T): NetworkResponse<T, ApiError> =
    withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val code = connection.responseCode
                if (code in 200..299) {
                    NetworkResponse.Success(parse(connection.inputStream.bufferedReader().use { it.readText() }))
                } else {
                    NetworkResponse.ApiError(ApiError(code, connection.responseMessage.orEmpty()))
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            NetworkResponse.NetworkError(e)
        } catch (e: Exception) {
            NetworkResponse.UnknownError(e)
        }
    }
