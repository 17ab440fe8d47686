/*
 * Client of the app's auth + document backend (stubs/server.py stands in for it): sign-up and
 * sign-in, and merge-writes, reads, lists and deletes of JSON records, over plain HTTP.
 */
package com.calvilio.app

import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Every call blocks on the calling thread (callers run it through `bg`). A failed call throws an
 * Exception whose message is the server's error code, such as EMAIL_EXISTS.
 */
object FS {
    /** Backend address; the Activity sets it from R.string.backend_url. */
    var base = "http://127.0.0.1:8765"

    /** idToken of the signed-in session, sent as a Bearer header ("" when signed out). */
    var token = ""

    @JvmName("assignToken")
    fun setToken(t: String) { token = t }

    /** Signs up (kind "signUp") or in ("signInWithPassword"); returns {idToken, localId}. */
    fun auth(kind: String, email: String, password: String): JSONObject =
        JSONObject(call("POST", "/auth/$kind", JSONObject().put("email", email).put("password", password).toString())!!)

    /** Merge-writes [data] into record [id] of [coll], creating it when absent. */
    fun put(coll: String, id: String, data: Map<String, Any?>) {
        // HttpURLConnection has no PATCH: the server treats a POST to a record as the same merge.
        call("POST", doc(coll, id), JSONObject(data).toString())
    }

    /** Record [id] of [coll] (with its "id"), or null when absent. */
    fun get(coll: String, id: String): JSONObject? = call("GET", doc(coll, id))?.let { JSONObject(it) }

    fun delete(coll: String, id: String) { call("DELETE", doc(coll, id)) }

    /** Every record of [coll]. */
    fun list(coll: String): List<JSONObject> {
        val a = JSONArray(call("GET", "/docs/$coll") ?: "[]")
        return List(a.length()) { a.getJSONObject(it) }
    }

    private fun doc(coll: String, id: String) = "/docs/$coll/" + URLEncoder.encode(id, "UTF-8")

    /** One request: the response body, null for a 404 read; any other failure throws. */
    private fun call(method: String, path: String, body: String? = null): String? {
        val c = URL(base.trimEnd('/') + path).openConnection() as HttpURLConnection
        try {
            c.requestMethod = method
            c.connectTimeout = 10_000
            c.readTimeout = 20_000
            if (token.isNotEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = c.responseCode
            if (code == 404 && method == "GET") return null
            if (code >= 400) {
                val err = c.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                val msg = try { JSONObject(err).getJSONObject("error").getString("message") } catch (_: Exception) { "HTTP $code" }
                throw Exception(msg)
            }
            return c.inputStream.bufferedReader().use { it.readText() }
        } finally {
            c.disconnect()
        }
    }
}
