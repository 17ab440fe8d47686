/*
 * Holds one approval record as a mutable data holder whose defaults describe a pending USDT buy on
 * BEP20, with zero amounts and blank text.
 */
package com.calvilio.app

/**
 * All twenty-one properties have defaults, so Kotlin also generates a no-argument constructor.
 */
data class Approval(
    var id: String = "",
    var uid: String = "",
    var email: String = "",
    var name: String = "",
    var orderId: String = "",
    var coin: String = "USDT",
    var network: String = "BEP20",
    var usd: Double = 0.0,
    var pkr: Double = 0.0,
    var profit: Double = 0.0,
    var total: Double = 0.0,
    var address: String = "",
    var hash: String = "",
    var screenshot: String = "",
    var status: String = "Pending",
    var reason: String = "",
    var createdAt: Long = 0L,
    var type: String = "buy",
    var platform: String = "",
    var link: String = "",
    // Payout text of a content submission, shown by the admin on approve.
    var amount: String = ""
)
