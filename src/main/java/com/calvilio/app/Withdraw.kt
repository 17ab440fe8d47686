/*
 * Holds one withdrawal request as a mutable record; new instances start as Pending, in BDT, with
 * zero amount.
 */
package com.calvilio.app

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class Withdraw(
    var id: String = "",
    var uid: String = "",
    var email: String = "",
    var name: String = "",
    var amount: Double = 0.0,
    var currency: String = "BDT",
    var method: String = "",
    var number: String = "",
    var title: String = "",
    var address: String = "",
    var status: String = "Pending",
    var reason: String = "",
    var createdAt: Long = 0L
)
