/*
 * Credits a user's stored balance, records a notification, then runs AdminAddBalanceDone on the
 * main dispatcher.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdminAddBalanceTask(private val u: Profile, private val v: Double, private val vm: VM, private val amount: MutableState<String>) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // The new balance comes from the stored record read just before the write (the Profile
            // snapshot when there is none), so a stored 50.0 plus 20.0 writes 70.0. Any exception
            // skips every later step and is shown as a toast before the lists reload.
            val cur = FS.get("users", u.uid)?.let(::profileFrom) ?: u
            FS.put("users", u.uid, mapOf("balance" to cur.balance + v))
            recordNotify(u.uid, "Balance Added", v, 0, "Admin added balance to your account")
            withContext(
                Dispatchers.Main,
                AdminAddBalanceDone(vm, amount)
            )
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { vm.showToast(e.message ?: "Failed"); refreshAll(vm) }
        }
    }

}
