/*
 * Runs form POSTs to the auth server on one background thread and hands each outcome to a callback
 * on the main thread. post queues the work, and send does the blocking HTTP exchange and returns
 * status and body. post then turns that into onSuccess with parsed JSON or onError with an
 * HttpError.
 */
package com.galratix.android.lib.auth.service

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.galratix.android.lib.auth.model.HttpError
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Form POSTs to the OAuth/session server off the main thread; answers come back on the main thread.
 */
internal object AuthHttp {
    /**
     * One thread, so requests run one at a time in the order posted, and their callbacks reach the
     * main thread in that same order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posts [form] to [url]. A 2xx JSON answer goes to [onSuccess], any other answer to [onError];
     * no answer gives [onError] with status 0.
     */
    fun post(
        url: String,
        form: Map<String, String?>,
        bearer: String? = null,
        onError: (HttpError) -> Unit = {},
        onSuccess: (JSONObject) -> Unit = {},
    ) {
        executor.execute {
            val result: () -> Unit = try {
                val (status, body) = send(url, form, bearer)
                if (status in 200..299) {
                    // A blank 2xx body counts as an empty object; a body that is not JSON throws
                    // here and ends as onError with status 0 and the exception text.
                    val json = JSONObject(body.ifBlank { "{}" });
                    { onSuccess(json) }
                } else {
                    { onError(HttpError(status, body)) }
                }
            } catch (e: Exception) {
                { onError(HttpError(0, e.toString())) }
            }
            mainHandler.post(result)
        }
    }

    @Throws(IOException::class)
    private fun send(url: String, form: Map<String, String?>, bearer: String?): Pair<Int, String> {
        val query = Uri.Builder().apply { form.forEach { (k, v) -> if (v != null) appendQueryParameter(k, v) } }
            .build().encodedQuery ?: ""
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            bearer?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            connection.outputStream.use { it.write(query.toByteArray()) }
            val status = connection.responseCode
            // From 400 up the body comes from the error stream, which can be null and then gives
            // an empty body; 3xx answers are read normally and still reach onError in post.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            return status to (stream?.bufferedReader()?.use { it.readText() } ?: "")
        } finally {
            connection.disconnect()
        }
    }
}
