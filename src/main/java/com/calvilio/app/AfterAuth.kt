/*
 * After a successful sign-up or log-in: creates the user's profile record (sign-up) or loads it
 * (log-in), then finishes through afterAuthSuccess, or afterAuthFailure on an error.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Called on the main thread with the account's [u] (localId). A new profile gets the name,
 * WhatsApp number, a fresh 6-character referral code, the inviter's code [ref] as referredBy,
 * the creation time and the settings' default withdraw limit. A log-in without a profile
 * record gets one the same way.
 */
fun afterAuth(vm: VM, u: String, email: String, name: String, whatsapp: String, ref: String, signup: Boolean) {
    bg {
        try {
            val old = if (signup) null else FS.get("users", u)?.let(::profileFrom)
            val prof = old ?: run {
                val limit = FS.get("settings", "main")?.let(::settingsFrom)?.defaultWithdrawLimit ?: Settings().defaultWithdrawLimit
                val p = Profile(uid = u, email = email, name = name.ifBlank { email.substringBefore('@') },
                    whatsapp = whatsapp, referralCode = uid().take(6).uppercase(), referredBy = ref.uppercase(),
                    createdAt = System.currentTimeMillis(), withdrawLimit = limit)
                FS.put("users", u, mapOf(
                    "uid" to p.uid, "email" to p.email, "name" to p.name, "whatsapp" to p.whatsapp,
                    "referralCode" to p.referralCode, "referredBy" to p.referredBy, "createdAt" to p.createdAt,
                    "withdrawLimit" to p.withdrawLimit, "balance" to 0.0
                ))
                p
            }
            withContext(Dispatchers.Main) { afterAuthSuccess(vm, u, email, prof) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { afterAuthFailure(vm, e) }
        }
    }
}
