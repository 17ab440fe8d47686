/*
 * Holds one notification sent to a user: title, text, an optional balance change and its kind,
 * whether it was read, and when it was written.
 */
package com.calvilio.app

/** Written by notifyUser / recordNotify; amount is 0.0 for plain messages. */
data class Notif(
    var id: String = "",
    var uid: String = "",
    var title: String = "",
    var body: String = "",
    var amount: Double = 0.0,
    var type: Int = 0,
    var read: Boolean = false,
    var createdAt: Long = 0L
)
