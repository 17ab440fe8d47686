/*
 * VM actions the screens call: busy flag, unread count, toasts, sign-up / log-in, and the admin's
 * approval decisions and status changes.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun VM.setBusy(b: Boolean) { busy = b }

/** Unread notifications of the signed-in user (vm.notifs holds only theirs). */
val VM.unreadCount: Int get() = notifs.count { !it.read }

/** Shows [message] in the toast sheet; [kind] ("success" / "error") and [title] are not shown by it. */
@Suppress("UNUSED_PARAMETER")
fun VM.toast(message: String, kind: String, title: String = "") = showToast(message)

/**
 * Signs up and creates the profile through authenticate -> afterSignIn -> afterAuth. Failures are
 * toasted there (showAuthError), so this returns null.
 */
suspend fun VM.signup(name: String, email: String, pass: String, referral: String, currency: String, whatsapp: String?): String? =
    signIn("signup", email, pass, name, referral, mutableStateOf(currency), whatsapp ?: "")

/**
 * Logs in through the same path as [signup]; returns null (errors are toasted by showAuthError).
 * The currency saved after log-in is the loaded profile's own, so it stays unchanged.
 */
suspend fun VM.login(email: String, pass: String): String? =
    signIn("login", email, pass, "", "", ProfileCurrency(this), "")

private suspend fun VM.signIn(mode: String, email: String, pass: String, name: String, referral: String, currency: MutableState<String>, whatsapp: String): String? {
    authenticate(this, email, mutableStateOf(mode), mutableStateOf(pass), whatsapp, mutableStateOf(name), mutableStateOf(referral), currency)
    return null
}

/** Currency state that reads the signed-in profile's currency; writes are ignored. */
private class ProfileCurrency(private val vm: VM) : MutableState<String> {
    override var value: String
        get() = vm.profile?.currency ?: "BDT"
        set(_) {}
    override fun component1() = value
    override fun component2(): (String) -> Unit = {}
}

/** Approves (balance and notification follow) or rejects the pending buy approval [id]. */
fun VM.adminApprove(id: String, approve: Boolean) {
    val a = approvals.firstOrNull { it.id == id } ?: return
    if (approve) ApproveClick(this, a).invoke() else RejectClick(this, a).invoke()
}

/** Sets approval [id]'s status (content submissions: Approved, then Completed) and reloads. */
fun VM.changeApprovalStatus(id: String, status: String) {
    setBusy(true)
    bg {
        try {
            FS.put("approvals", id, mapOf("status" to status))
            withContext(Dispatchers.Main) { setBusy(false); refreshAll(this@changeApprovalStatus) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { setBusy(false); showToast(e.message ?: "Failed") }
        }
    }
}
