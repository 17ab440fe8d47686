/*
 * Writes a notification record for one user, optionally carrying the balance change it reports.
 */
package com.calvilio.app

/** A plain message to [user] (blocking; call off the main thread). */
fun notifyUser(user: String, title: String, body: String) = recordNotify(user, title, 0.0, 0, body)

/** A notification to [user] about a balance change of [amount]; [type] is stored as given. */
fun recordNotify(user: String, title: String, amount: Double, type: Int, body: String) {
    FS.put("notifs", uid(), mapOf(
        "uid" to user, "title" to title, "body" to body, "amount" to amount, "type" to type,
        "read" to false, "createdAt" to System.currentTimeMillis()
    ))
}
