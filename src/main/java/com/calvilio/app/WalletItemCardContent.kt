/*
 * Lists the saved wallets inside the wallet card: logo, method, number or address, title, and a
 * Remove button per wallet that runs removeWallet.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/** Saved wallets with their Remove buttons; removing the wallet shown as connected goes back to step 1. */
@Composable
internal fun WalletItemCardContent(
    p: Palette,
    wallets: List<String>,
    prof: Profile,
    vm: VM,
    method: MutableState<String>,
    number: MutableState<String>,
    address: MutableState<String>,
    title: MutableState<String>,
    pinBuffer: MutableState<String>,
    step: MutableState<Int>,
    removingIdx: MutableState<Int>
) {
    // This scope belongs to the composition, so a removal launched from it is cancelled if the
    // card leaves the screen.
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth()) {
        Text("Connected Wallets", color = p.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        // The index i is what removeWallet receives and what removingIdx records, so it must match
        // this entry's position in wallets.
        wallets.forEachIndexed { i, w ->
            val parts = decodeWallet(w)
            // An unknown stored name falls back to the first method's logo and crypto flag, while
            // the text below still shows the stored name.
            val m = methodOf(parts[0])
            Row(verticalAlignment = Alignment.CenterVertically) {
                MethodLogo(m, 40)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(parts[0], color = p.text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    // Crypto wallets show their address and mobile wallets show their number,
                    // because runWalletVerify stores the other field empty.
                    Text(
                        if (m.crypto) parts[3] else parts[1],
                        color = p.muted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                    // The title line is drawn only when a title was saved.
                    if (parts[2].isNotBlank()) Text(parts[2], color = p.muted, fontSize = 12.sp)
                }
                // Only the exact value "1" counts as connected; "0" or a missing fifth part shows
                // "Not connected".
                Text(
                    if (parts[4] == "1") "Connected" else "Not connected",
                    color = if (parts[4] == "1") p.accent else p.muted,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(Modifier.height(10.dp))
            PressBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(p.danger.copy(alpha = 0.12f), RoundedCornerShape(14.dp)),
                onClick = {
                    if (removingIdx.value == -1) {
                        // removingIdx works as a single lock, where -1 means no removal is
                        // running. It is set before launching, so a second tap on any Remove
                        // button is ignored until the value goes back to -1.
                        removingIdx.value = i
                        scope.launch {
                            removeWallet(wallets, vm, i, prof, removingIdx)
                            // If step 5 currently shows this same method as connected, the form
                            // returns to step 1 so it does not show a wallet that was just
                            // removed.
                            if (step.value == 5 && method.value == parts[0]) step.value = 1
                        }
                    }
                },
                content = { WalletPressBoxContent(i, p, removingIdx)(this) }
            )
            // The gap is added only between entries, not after the last one.
            if (i < wallets.lastIndex) Spacer(Modifier.height(16.dp))
        }
    }
}
