/*
 * Debits a user's stored balance, records a negative-amount notification, then runs
 * AdminDeductDone on the main dispatcher.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdminDeductTask(private val u: Profile, private val v: Double, private val vm: VM, private val amount: MutableState<String>) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // The stored balance, read just before the write, is floored at zero, so 30.0 minus
            // 50.0 writes 0.0, while the notification still records -50.0.
            val cur = FS.get("users", u.uid)?.let(::profileFrom) ?: u
            FS.put("users", u.uid, mapOf("balance" to maxOf(0.0, cur.balance - v)))
            recordNotify(u.uid, "Balance Deducted", -v, 0, "Admin deducted balance from your account")
            withContext(
                Dispatchers.Main,
                AdminDeductDone(vm, amount)
            )
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { vm.showToast(e.message ?: "Failed"); refreshAll(vm) }
        }
    }

}
