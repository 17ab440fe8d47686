package com.calvilio.app

suspend fun saveWithdrawUsedCount(vm: VM, newUsed: Int, prof: Profile) {
    try { FS.put("users", vm.uid, mapOf("withdrawUsedCount" to newUsed, "withdrawUsedVersion" to prof.withdrawAmountsVersion)) } catch (_: Exception) {}
}
