/*
 * Puts a single currency field for user u into "users" through FS.put.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

suspend fun saveUserCurrency(u: String, currency: MutableState<String>) {
    try {
        FS.put("users", u, mapOf("currency" to currency.value))
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
