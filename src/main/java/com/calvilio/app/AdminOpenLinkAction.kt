/*
 * Opens the Approval's link in whatever app handles ACTION_VIEW for that URI, and turns any
 * failure into a short message through showToast on vm.
 */
package com.calvilio.app

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class AdminOpenLinkAction(
    val ctx: Context,
    val approval: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = openLink()

    fun openLink() {
        try {
            // Falls back to the hash when no link is set
            val target = approval.link.ifEmpty { approval.hash }
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
        } catch (e: Exception) {
            vm.showToast("Could not open link")
        }
    }
}
