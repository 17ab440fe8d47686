/*
 * Clears the busy flag and passes the user id, email and form values to afterAuth, with ref
 * trimmed and a signup flag taken from mode. It then launches the delayed currency save.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun afterSignIn(
    vm: VM,
    u: String,
    loginEmail: String,
    whatsapp: Ref.ObjectRef<String>,
    name: MutableState<String>,
    ref: MutableState<String>,
    mode: MutableState<String>,
    currency: MutableState<String>
) {
    vm.setBusy(false)
    afterAuth(vm, u, loginEmail, name.value, whatsapp.element, ref.value.trim(), mode.value == "signup")
    scope.launch {
        delayAndSaveCurrency(vm, u, currency)
    }
}
