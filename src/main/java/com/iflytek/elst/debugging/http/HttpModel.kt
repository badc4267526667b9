/*
 * Holds one HTTP request/response exchange as a mutable value object: URL, method, timing,
 * protocol, headers, bodies, sizes, status and any thrown error. Every property is a var with a
 * default, so an instance can be built empty and filled in afterwards. toString renders a labelled
 * multi-line dump for logs, while equals and hashCode compare and hash all fifteen properties by
 * value.
 */
package com.iflytek.elst.debugging.http

import okhttp3.HttpUrl

/**
 * The header maps, httpUrl and error stay null until set, and the strings and numbers start at
 * empty or zero, so an unfilled record still prints and compares without failing.
 */
data class HttpModel(
    var responseCode: Int = 0,
    var method: String = "",
    var startTime: Long = 0,
    var tookMs: Long = 0, // 请求花费的时间，精确到ms
    var protocol: String = "",
    var requestHeaders: Map<String, String>? = null,
    var requestBody: String = "",
    var requestSize: Long = 0,
    var contentType: String = "",
    var responseHeaders: Map<String, String>? = null,
    var responseBody: String = "",
    var responseSize: Long = 0,
    var responseMsg: String = "",
    var httpUrl: HttpUrl? = null,
    var error: Throwable? = null
) {
    override fun toString(): String {
        val sb = StringBuilder()

        // Each property goes on its own line as label, "==>:" and value; a null appends as "null",
        // and tookMs gets an "ms" suffix, so 42 prints as "tookMs==>:42ms".
        sb.append("HttpModel==>:\n")
            .append("httpUrl==>:").append(httpUrl).append("\n")
            .append("method==>:").append(method).append("\n")
            .append("startTime==>:").append(startTime).append("\n")
            .append("requestHeaders==>:").append(requestHeaders).append("\n")
            .append("requestBody==>:").append(requestBody).append("\n")
            .append("requestSize==>:").append(requestSize).append("\n")
            .append("contentType==>:").append(contentType).append("\n")
            .append("protocol==>:").append(protocol).append("\n")
            .append("tookMs==>:").append(tookMs).append("ms\n")
            .append("responseHeaders==>:").append(responseHeaders).append("\n")
            .append("responseBody==>:").append(responseBody).append("\n")
            .append("responseSize==>:").append(responseSize).append("\n")
            .append("responseMsg==>:").append(responseMsg).append("\n")
            .append("error==>:").append(error).append("\n")

        return sb.toString()
    }

    /**
     * Because every property is mutable, changing one after the model is placed in a hash-based
     * set or map changes its equality and hash, and the entry can no longer be found.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpModel) return false

        if (responseCode != other.responseCode) return false
        if (method != other.method) return false
        if (startTime != other.startTime) return false
        if (tookMs != other.tookMs) return false
        if (protocol != other.protocol) return false
        if (requestHeaders != other.requestHeaders) return false
        if (requestBody != other.requestBody) return false
        if (requestSize != other.requestSize) return false
        if (contentType != other.contentType) return false
        if (responseHeaders != other.responseHeaders) return false
        if (responseBody != other.responseBody) return false
        if (responseSize != other.responseSize) return false
        if (responseMsg != other.responseMsg) return false
        if (httpUrl != other.httpUrl) return false
        // Throwable does not override equals, so two models only match here when they hold the
        // very same error instance or both hold null.
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them, multiplying by 31 each step, with
        // a null counting as 0. For example, a responseCode of 200 starts result at 200, and the
        // next step gives 31 * 200 plus the hash of method.
        var result = responseCode.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + tookMs.hashCode()
        result = 31 * result + protocol.hashCode()
        result = 31 * result + (requestHeaders?.hashCode() ?: 0)
        result = 31 * result + requestBody.hashCode()
        result = 31 * result + requestSize.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (responseHeaders?.hashCode() ?: 0)
        result = 31 * result + responseBody.hashCode()
        result = 31 * result + responseSize.hashCode()
        result = 31 * result + responseMsg.hashCode()
        result = 31 * result + (httpUrl?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }
}
