/*
 * Reverses the natural createdAt order by passing b's value before a's to compareValues.
 */
package com.calvilio.app

import kotlin.comparisons.compareValues

    class NotifCreatedAtDescending : Comparator<Notif> {
        override fun compare(a: Notif, b: Notif): Int = compareValues(b.createdAt, a.createdAt)   // newest first
    }
