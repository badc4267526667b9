/*
 * OkHttp interceptor that, unless the level is NONE, records each call into an HttpModel, fills in
 * timing, sizes, status and, by level, headers and readable bodies, and then writes the model to
 * logcat. The model is registered with HttpStore before the request proceeds. BASIC records
 * method, URL, protocol, sizes, code and message. HEADERS adds both header maps. BODY also
 * captures text bodies, inflating gzip and indenting JSON. Response bodies are read from copies,
 * so the caller still receives the full, unread response.
 */
package com.iflytek.elst.debugging.http

import android.util.Log
import java.io.EOFException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import org.json.JSONArray
import org.json.JSONObject

object HttpCaptureInterceptor : Interceptor {

    /**
     * 日志等级
     */
    @Volatile
    @set:JvmName("level")
    var level = Level.NONE

    /**
     * 日志等级
     */
    enum class Level {

        /**
         * 不输出日志
         */
        NONE,

        /**
         * 请求｜响应｜响应码
         */
        BASIC,

        /**
         * 服务头
         */
        HEADERS,

        /**
         * 服务体，有的话
         */
        BODY
    }

    /**
     * Fallback charset when there is no Content-Type or it names no charset.
     */
    private val UTF_8: Charset = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {

        // level is @Volatile, so a change made on another thread is seen by later calls. One
        // snapshot per call drives every decision, so a mid-request change never mixes levels.
        val logLevel = level

        val request = chain.request()

        if (logLevel == Level.NONE) {
            // At NONE nothing is recorded and no model is added to HttpStore.
            return chain.proceed(request)
        }

        val wrappedModel = HttpModel()

        val startNs = System.nanoTime()
        wrappedModel.startTime = startNs

        wrappedModel.method = request.method
        wrappedModel.httpUrl = request.url
        // The model is added before the call proceeds, so it sits in the store while incomplete
        // and its fields are filled in afterwards.
        HttpStore.addModel(wrappedModel)

        //是否应该输出请求头和响应头
        val needOutputHeaders = logLevel == Level.BODY || logLevel == Level.HEADERS

        val requestBody: RequestBody? = request.body
        val hasRequestBody: Boolean = requestBody != null

        // For an application interceptor connection() is null, which leaves the protocol unset.
        val connection: Connection? = chain.connection()
        if (connection != null) {
            wrappedModel.protocol = connection.protocol().toString()
        }

        //记录请求体大小
        if (hasRequestBody) {
            // contentLength() returns -1 when the length is unknown, and that value is stored as
            // is.
            wrappedModel.requestSize = requestBody?.contentLength() ?: 0L
        }

        //请求头输出
        if (needOutputHeaders) {
            val requestHeaders = request.headers

            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                requestBody?.apply {
                    contentType()
                }
            }

            wrappedModel.requestHeaders = requestHeaders.toMap()

            //输出请求体
            if (logLevel == Level.BODY && hasRequestBody) {

                // A body encoded with anything other than gzip or identity cannot be decoded here,
                // so only the encoding is recorded.
                if (bodyHasUnknownEncoding(requestHeaders)) {
                    wrappedModel.requestBody =
                        "bodyHasUnknownEncoding, encoding = ${requestHeaders.get("Content-Encoding")}"
                } else if (requestBody != null && (requestBody.isDuplex() || requestBody.isOneShot())) {
                    // Duplex and one-shot bodies can be written only once, so reading them here
                    // would leave nothing for the real request.
                    wrappedModel.requestBody = "duplex 或 one-shot 请求体，不读取"
                } else if (requestBody != null) {
                    val bodyBuffer = Buffer()
                    // Writing into a separate buffer copies the body; the RequestBody is written
                    // again when the request proceeds.
                    requestBody.writeTo(bodyBuffer)

                    val contentType = requestBody.contentType()

                    var charset = contentType?.charset(UTF_8) ?: UTF_8

                    // Binary-looking bodies get a message instead of being decoded.
                    if (bodyBuffer.isPlaintext()) {
                        val body = bodyBuffer.readString(charset)

                        // Example: a 12,000-character body is stored as the message ending in
                        // 12000, while 10,000 characters or fewer are kept whole.
                        if (body.length > 10000) {
                            wrappedModel.requestBody = "request body 过长，请查看 logcat ${body.length}"
                        } else {
                            wrappedModel.requestBody = body
                        }

                    } else {
                        // 文件不可读
                        wrappedModel.requestBody = "二进制 body 无法读取"
                    }

                }

            } else {
                // Reached at HEADERS level, or at BODY level without a body. At BASIC no request
                // body text is set.
                wrappedModel.requestBody = "设置了不记录或没有 RequestBody"
            }
        }

        val response: Response
        val responseBody: ResponseBody

        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            wrappedModel.error = e
            // A failed call records the exception on the model and rethrows it unchanged; tookMs
            // and all response fields stay unset.
            throw e
        }

        // The time spans the whole downstream chain, from before the request headers were captured
        // until the response arrived.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        //获取响应体耗时
        wrappedModel.tookMs = tookMs

        responseBody = response.body!!

        // Provisional size from the response's declared length, -1 when unknown. The BODY branch
        // below replaces it with a buffered byte count.
        wrappedModel.responseSize = responseBody.contentLength()

        //获取响应码
        wrappedModel.responseCode = response.code

        //获取响应返回数据信息
        wrappedModel.responseMsg = response.message

        if (needOutputHeaders) {
            val headers = response.headers

            wrappedModel.responseHeaders = headers.toMap()

            //返回数据信息
            if (logLevel == Level.BODY && response.promisesBody()) {
                // Reached only when promisesBody() is true; it is false for responses that carry
                // no body, such as HEAD replies or 204 and 304 responses.
                if (bodyHasUnknownEncoding(response.headers)) {
                    wrappedModel.responseBody = "无法解析的返回数据"
                } else {

                    // Requesting Long.MAX_VALUE bytes loads the whole body into the source's own
                    // buffer, which the response keeps, so the caller can still read every byte.
                    val source = responseBody.source()
                    // Buffer the entire body.
                    source.request(Long.MAX_VALUE)
                    var buffer = source.buffer

                    var gzippedLength: Long? = null
                    if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                        gzippedLength = buffer.size
                        // Inflating a clone leaves the source's compressed bytes untouched; the
                        // local variable then points at the new inflated buffer.
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }

                    val contentType = responseBody.contentType()
                    val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

                    // Text is read from a clone so the buffer stays intact for the size below.
                    // wrapJson indents JSON by 2 spaces or returns the text as it was.
                    if (!buffer.isPlaintext()) {
                        //如果是二进制数据，则不打印
                        wrappedModel.responseBody = "二进制返回数据"
                    } else {
                        //否则打印数据
                        wrappedModel.responseBody =
                            wrapJson((buffer.clone()).readString(charset))

                    }

                    // Example: 2,000 compressed bytes that inflate to 9,000 record 2,000; an
                    // uncompressed body records its own buffered size.
                    if (gzippedLength != null) {
                        // 已压缩响应大小
                        wrappedModel.responseSize = gzippedLength
                    } else {
                        wrappedModel.responseSize = buffer.size
                    }

                }
            } else {
                wrappedModel.responseBody = "设置了不记录或没有返回数据"
            }
        }
        // Every call that gets a response is logged here at warning level through HttpModel's
        // toString.
        Log.w("Debugging", wrappedModel.toString())

        return response
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // A missing Content-Encoding header means the body is treated as unencoded.
        val contentEncoding = headers["Content-Encoding"] ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Checks at most the first 64 bytes and 16 code points of a copy. Any ISO control character
     * other than whitespace marks the data as binary.
     */
    private fun Buffer.isPlaintext(): Boolean {
        return try {
            val prefix = Buffer()
            // Example: a 10-byte buffer copies all 10 bytes, and the loop stops once that prefix
            // is exhausted.
            val byteCount = if (size < 64) size else 64
            copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }
    }

    /**
     * 格式化 json，失败时原样返回
     */
    private fun wrapJson(content: String): String {
        try {
            // Only text whose first character is { or [ is parsed. Leading whitespace or invalid
            // JSON returns the content unchanged.
            return if (content.startsWith("{")) {
                JSONObject(content).toString(2)
            } else if (content.startsWith("[")) {
                JSONArray(content).toString(2)
            } else {
                content
            }
        } catch (ignored: Exception) {
        }
        return content
    }

}
