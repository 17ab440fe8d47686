/*
 * Signs the user up or in with the email and password, stores the returned idToken, then runs
 * afterSignIn on the main dispatcher with the localId. Any exception shows an auth error on the
 * main dispatcher instead.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun authenticate(
    vm: VM,
    loginEmail: String,
    mode: MutableState<String>,
    pass: MutableState<String>,
    whatsapp: String,
    name: MutableState<String>,
    ref: MutableState<String>,
    currency: MutableState<String>
) {
    try {
        // Mode "signup" passes "signUp"; every other mode, including "login", passes
        // "signInWithPassword".
        val d = FS.auth(if (mode.value == "signup") "signUp" else "signInWithPassword", loginEmail, pass.value)
        FS.setToken(d.optString("idToken"))
        val u = d.optString("localId")
        withContext(Dispatchers.Main) {
            afterSignIn(vm, u, loginEmail, whatsapp, name, ref, mode, currency)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showAuthError(vm, e)
        }
    }
}
