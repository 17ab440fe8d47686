package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitWithdraw(rec: Withdraw, prof: Profile, suggest: Double, vm: VM) {
    try {
        // The stored balance and reserved, read first, so a change made after prof was loaded stays.
        val cur = FS.get("users", vm.uid)?.let(::profileFrom) ?: prof
        FS.put("withdraws", rec.id, mapOf(
            "uid" to rec.uid, "email" to rec.email, "name" to rec.name,
            "amount" to rec.amount, "currency" to rec.currency, "method" to rec.method,
            "number" to rec.number, "title" to rec.title, "address" to rec.address, "status" to "Pending",
            "createdAt" to rec.createdAt
        ))
        try {
            FS.put("users", vm.uid, mapOf("balance" to cur.balance - suggest, "reserved" to cur.reserved + suggest, "lastWithdrawAt" to rec.createdAt))
        } catch (e: Exception) {
            // No request stays pending without its amount moved to reserved.
            FS.delete("withdraws", rec.id)
            throw e
        }
        withContext(Dispatchers.Main) { onWithdrawSubmitted(vm) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { onWithdrawFailed(vm, e) }
    }
}
