/*
 * Clears the busy flag and passes the user id, email and form values to afterAuth, with ref
 * trimmed and a signup flag taken from mode. It then launches the delayed currency save.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

suspend fun afterSignIn(
    vm: VM,
    u: String,
    loginEmail: String,
    whatsapp: String,
    name: MutableState<String>,
    ref: MutableState<String>,
    mode: MutableState<String>,
    currency: MutableState<String>
) {
    vm.setBusy(false)
    afterAuth(vm, u, loginEmail, name.value, whatsapp, ref.value.trim(), mode.value == "signup")
    scope.launch {
        delayAndSaveCurrency(vm, u, currency)
    }
}
