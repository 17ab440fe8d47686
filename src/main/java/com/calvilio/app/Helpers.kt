/*
 * Small shared helpers: background work, record ids, money and countdown text, the display
 * currency, clipboard copy and opening a link in another app.
 */
package com.calvilio.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

/** App-wide scope for background work; a failing block is logged, never crashes the app. */
val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() })

/** Runs [block] (a lambda or any `suspend () -> Unit` object) off the main thread. */
fun bg(block: suspend () -> Unit): Job = scope.launch { block() }

/** A new random record id (20 hex characters). */
fun uid(): String = UUID.randomUUID().toString().replace("-", "").take(20)

/** A number with at most two decimals and no trailing zeros: 500.0 -> "500", 12.50 -> "12.5". */
fun trimNum(v: Double): String {
    if (v.isNaN() || v.isInfinite()) return "0"
    val s = String.format(Locale.US, "%.2f", v)
    return s.trimEnd('0').trimEnd('.').let { if (it == "-0") "0" else it }
}

/** Money text in Taka: 1250.0 -> "৳1250". */
fun bdt(v: Double): String = "৳" + trimNum(v)

/** Millis left as "HH:MM:SS", with a "Nd " prefix past a day; zero or negative gives "00:00:00". */
fun formatCountdown(ms: Long): String {
    val t = if (ms > 0) ms / 1000 else 0L
    val d = t / 86400
    val hms = String.format(Locale.US, "%02d:%02d:%02d", (t % 86400) / 3600, (t % 3600) / 60, t % 60)
    return if (d > 0) "${d}d $hms" else hms
}

/** The currency the app shows: the chosen one, else the profile's, else BDT. */
fun displayCurr(vm: VM): String =
    vm.displayCurrency.ifEmpty { vm.profile?.currency ?: "" }.ifEmpty { "BDT" }

/** Sets the currency the app shows. */
fun setDisplayCurrency(vm: VM, c: String) { vm.displayCurrency = c }

/** Puts [text] on the clipboard under [label]. */
fun copyText(ctx: Context, label: String, text: String) {
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText(label, text))
}

/** Application context for helpers called outside composition (set by the Activity / BottomNav). */
var appContext: Context? = null

/** Opens [url] (or [fallback] when it is blank) in another app; does nothing without a handler. */
fun openUrl(url: String, fallback: String = "") {
    val ctx = appContext ?: return
    val target = url.ifBlank { fallback }.trim()
    if (target.isEmpty()) return
    try {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: Exception) {
    }
}
