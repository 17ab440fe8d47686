/*
 * Holds one line of the user's records (History / Records screens): a titled balance change with
 * its note, status and time.
 */
package com.calvilio.app

/** A positive amount is money in, a negative one money out. */
data class Rec(
    var id: String = "",
    var title: String = "",
    var amount: Double = 0.0,
    var body: String = "",
    var status: String = "",
    var createdAt: Long = 0L
)
