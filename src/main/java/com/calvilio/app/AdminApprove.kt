/*
 * Approves one pending buy approval: marks it Approved, credits the buyer (balance, totalBuy,
 * buyCount), pays the three referral levels their commission up the referredBy chain, counts the
 * order as fulfilled once more and notifies, then hands over to adminApproveSuccess /
 * adminApproveFailure on the main thread.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets busy and runs the approval of [approval] off the main thread (ApproveClick). */
fun adminApprove(vm: VM, approval: Approval) {
    vm.setBusy(true)
    val s = vm.settings
    bg {
        try {
            approveBuy(approval, s)
            withContext(Dispatchers.Main) { adminApproveSuccess(vm) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { adminApproveFailure(vm, e) }
        }
    }
}

/** The backend writes of one approval (blocking; call off the main thread). */
private fun approveBuy(a: Approval, s: Settings) {
    val buyer = FS.get("users", a.uid)?.let(::profileFrom) ?: throw Exception("User not found")
    FS.put("approvals", a.id, mapOf("status" to "Approved"))
    FS.put("users", a.uid, mapOf(
        "balance" to buyer.balance + a.total,
        "totalBuy" to buyer.totalBuy + a.usd,
        "buyCount" to buyer.buyCount + 1,
    ))
    recordNotify(a.uid, "Order Approved", a.total, 0, "Your order of ${a.usd} USDT was approved and ${bdt(a.total)} added to your balance.")
    // Referral commissions: level 1 is the buyer's inviter, level 2 that user's inviter, and so on.
    val percents = listOf(s.invitePercent, s.invitePercent2, s.invitePercent3)
    if (buyer.referredBy.isNotEmpty()) {
        val users = FS.list("users").map(::profileFrom)
        var code = buyer.referredBy
        val seen = mutableSetOf(buyer.uid)
        for (level in 1..3) {
            val ref = users.firstOrNull { code.isNotEmpty() && it.referralCode.equals(code, true) } ?: break
            if (!seen.add(ref.uid)) break
            val c = a.total * percents[level - 1] / 100
            if (c > 0) {
                val levelField = "commissionL$level"
                val levelValue = when (level) { 1 -> ref.commissionL1; 2 -> ref.commissionL2; else -> ref.commissionL3 }
                FS.put("users", ref.uid, mapOf(
                    "balance" to ref.balance + c,
                    "commissionEarned" to ref.commissionEarned + c,
                    levelField to levelValue + c,
                ))
                recordNotify(ref.uid, "Referral Commission", c, 0, "Level $level commission from ${a.name.ifEmpty { a.email }}'s order.")
            }
            code = ref.referredBy
        }
    }
    if (a.orderId.isNotEmpty()) {
        FS.get("orders", a.orderId)?.let(::orderFrom)?.let { o ->
            FS.put("orders", o.id.ifEmpty { a.orderId }, mapOf("fulfilled" to o.fulfilled + 1))
        }
    }
}
