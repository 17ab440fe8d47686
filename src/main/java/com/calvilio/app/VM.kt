/*
 * Holds app-wide values as Compose snapshot state, so any composable reading a property recomposes
 * when code assigns it. Properties cover navigation, signed-in identity, fetched record lists and
 * transient UI choices. Nothing here loads or saves them, so callers must fill and reset them.
 */
package com.calvilio.app

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Shared auth, data and UI state of the app. */
class VM {
    var screen by mutableStateOf(Screen.Splash)
    var dark by mutableStateOf(true)

    // auth
    var uid by mutableStateOf("")
    var email by mutableStateOf("")

    // live data
    var profile by mutableStateOf<Profile?>(null)
    var orders by mutableStateOf<List<Order>>(emptyList())
    var approvals by mutableStateOf<List<Approval>>(emptyList())
    var withdraws by mutableStateOf<List<Withdraw>>(emptyList())
    var users by mutableStateOf<List<Profile>>(emptyList())
    var notifs by mutableStateOf<List<Notif>>(emptyList())
    var settings by mutableStateOf(Settings())

    // ui
    var toast by mutableStateOf("")
    var busy by mutableStateOf(false)
    var currentOrder by mutableStateOf<Order?>(null)
    var searchCurrency by mutableStateOf("")
    var withdrawCurrency by mutableStateOf("")
    var withdrawSuggest by mutableStateOf<Double?>(null)
    var withdrawRefreshUsed by mutableStateOf(0)
    var historyTab by mutableStateOf("buy")
    var adminTab by mutableStateOf("dashboard")
    var announcementShown by mutableStateOf(false)
    var displayCurrency by mutableStateOf("")
    var prevScreen by mutableStateOf(Screen.Home)

    /**
     * Recomputed on each read from the current email with a case-insensitive match, so differently
     * capitalised input still counts, while an empty email gives false.
     */
    val isAdmin: Boolean
        get() = email.equals("admin@vpay.example", true)

    /**
     * Snapshot state ignores an equal value, so repeating the same text triggers no recomposition.
     */
    fun showToast(m: String) { toast = m }
}
