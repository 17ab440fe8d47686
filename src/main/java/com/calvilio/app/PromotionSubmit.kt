/*
 * Writes one content submission: an approval of type "content" with the platform and link,
 * Pending. On success it clears the link, toasts and refreshes; the new record starts the 48-hour
 * cooldown at once. A failure clears busy and toasts the error.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Background task (run through bg) that submits [link] for the selected platform as approval [id]. */
internal class PromotionSubmit(
    private val id: String,
    private val vm: VM,
    private val link: String,
    private val platformState: MutableState<String>,
    private val linkState: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val prof = vm.profile
        val rec = Approval(
            id = id, uid = vm.uid, email = vm.email, name = prof?.name ?: "", coin = "", network = "",
            status = "Pending", createdAt = System.currentTimeMillis(), type = "content",
            platform = platformState.value, link = link,
        )
        try {
            FS.put("approvals", id, mapOf(
                "uid" to rec.uid, "email" to rec.email, "name" to rec.name, "type" to rec.type,
                "platform" to rec.platform, "link" to rec.link, "status" to rec.status, "createdAt" to rec.createdAt,
            ))
            withContext(Dispatchers.Main) {
                vm.approvals = vm.approvals + rec
                linkState.value = ""
                vm.setBusy(false)
                vm.toast("Content submitted. Contact email support to claim your reward.", "success")
                refreshAll(vm)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                vm.setBusy(false)
                vm.toast(e.message ?: "Could not submit content", "error")
            }
        }
    }
}
