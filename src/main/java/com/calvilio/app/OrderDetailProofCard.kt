/*
 * Renders the proof form for an order and, on submit, checks the typed hash and builds a Pending
 * Approval record that submitApproval writes in the background. The caller owns hash and shot. The
 * text field writes hash directly, while shot is only read here to label the attach button and
 * fill the record. vm.busy is set before the background write, and submitApproval or
 * showSubmitFailure clears it.
 */
package com.calvilio.app

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.OrderDetailProofCard(
    p: Palette, picker: ManagedActivityResultLauncher<String, Uri?>, vm: VM,
    order: Order, base: Double, profit: Double, hash: MutableState<String>,
    shot: MutableState<String>
) {
    Text("Submit Proof", color = p.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    Spacer(Modifier.height(8.dp))
    Box(
        Modifier.fillMaxWidth().background(p.accent.copy(alpha = 0.12f), RoundedCornerShape(14.dp)).padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) { Text("Your payment will be verified automatically within 2-3 minutes. For faster approval, please submit your payment screenshot and Transaction ID. Please stay on this screen until your order is verified.", color = p.text, fontSize = 12.sp) }
    Spacer(Modifier.height(14.dp))
    Field("Transaction Hash / ID", hash.value, { hash.value = it })
    Spacer(Modifier.height(12.dp))
    // The label depends on whether shot is empty, and the picker only offers image MIME types.
    OutlineBtn(if (shot.value.isEmpty()) "Attach Screenshot" else "Screenshot Attached", Icons.Filled.Image, onClick = { picker.launch("image/*") })
    Spacer(Modifier.height(14.dp))
    PrimaryBtn("Submit Order", Icons.Filled.Send) {
        val h = hash.value.trim()
        // A trimmed hash shorter than six characters stops here: "ab12c" has length 5, so a toast
        // is shown and busy stays unset.
        if (h.length < 6) { vm.showToast("Enter transaction hash"); return@PrimaryBtn }
        // Prevent duplicate pending for the same hash
        if (vm.approvals.any { it.hash == h && it.status == "Pending" }) { vm.showToast("This hash is already submitted"); return@PrimaryBtn }
        vm.busy = true
        // total is base + profit, so 280.0 + 20.0 gives 300.0. name is empty when profile is null,
        // and the status starts as "Pending", which the duplicate check above matches.
        val rec = Approval(uid(), vm.uid, vm.email, vm.profile?.name ?: "", order.id, order.coin, order.network, order.usd, base, profit, base + profit, order.address, h, shot.value, "Pending", "", System.currentTimeMillis())
        bg { submitApproval(rec, vm) }
    }
}
