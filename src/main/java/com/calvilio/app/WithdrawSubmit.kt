package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitWithdraw(rec: Withdraw, prof: Profile, suggest: Double, vm: VM) {
    try {
        FS.put("withdraws", rec.id, mapOf(
            "uid" to rec.uid, "email" to rec.email, "name" to rec.name,
            "amount" to rec.amount, "currency" to rec.currency, "method" to rec.method,
            "number" to rec.number, "title" to rec.title, "address" to rec.address, "status" to "Pending",
            "createdAt" to rec.createdAt
        ))
        FS.put("users", vm.uid, mapOf("balance" to prof.balance - suggest, "reserved" to prof.reserved + suggest, "lastWithdrawAt" to rec.createdAt))
        withContext(Dispatchers.Main) { onWithdrawSubmitted(vm) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { onWithdrawFailed(vm, e) }
    }
}
