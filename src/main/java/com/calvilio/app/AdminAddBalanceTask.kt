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
            // The new balance comes from the Profile snapshot, so 50.0 plus 20.0 writes 70.0. Any
            // exception skips every later step.
            FS.put("users", u.uid, mapOf("balance" to u.balance + v))
            recordNotify(u.uid, "Balance Added", v, 0, "Admin added balance to your account")
            withContext(
                Dispatchers.Main,
                AdminAddBalanceDone(vm, amount)
            )
        } catch (e: Exception) {}
    }

}
