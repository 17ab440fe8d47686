/*
 * Sets the status of one content submission (Approved, Completed, Rejected) off the main thread,
 * then finishes with AdminContentSetStatusSuccess (toast [msg], reload) or
 * AdminContentSetStatusFailure.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes [status] to approval [c] with busy set; [msg] is the success toast. */
fun adminContentSetStatus(vm: VM, c: Approval, status: String, msg: String) {
    vm.setBusy(true)
    bg {
        try {
            FS.put("approvals", c.id, mapOf("status" to status))
            withContext(Dispatchers.Main) { AdminContentSetStatusSuccess(vm, msg)(this) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { AdminContentSetStatusFailure(vm, e)(this) }
        }
    }
}
