/*
 * Reloads everything the screens show from the backend off the main thread, then hands it to
 * applyRefreshed on the main thread.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Call from the main thread. Loads orders, settings ("settings"/"main"), approvals, withdrawals,
 * notifications, the signed-in profile and, for the admin, all users; a failed load keeps the
 * VM as it was.
 */
fun refreshAll(vm: VM) {
    val me = vm.uid
    val admin = vm.isAdmin
    bg {
        try {
            val orders = FS.list("orders").map(::orderFrom)
            val settings = FS.get("settings", "main")?.let(::settingsFrom) ?: Settings()
            val approvals = FS.list("approvals").map(::approvalFrom)
            val withdraws = FS.list("withdraws").map(::withdrawFrom)
            val notifs = FS.list("notifs").map(::notifFrom)
            val profile = if (me.isEmpty()) null else FS.get("users", me)?.let(::profileFrom)
            val users = if (admin) FS.list("users").map(::profileFrom) else emptyList()
            withContext(Dispatchers.Main) {
                applyRefreshed(vm, orders, settings, approvals, withdraws, notifs, profile, users)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
