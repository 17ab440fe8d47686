/*
 * Waits 600 ms, then, only if a profile is loaded, sets its currency and saves it in the
 * background.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayAndSaveCurrency(vm: VM, u: String, currency: MutableState<String>) {
    delay(600)
    vm.profile?.let {
        it.currency = currency.value
        bg { saveUserCurrency(vm, u, currency) }
    }
}
