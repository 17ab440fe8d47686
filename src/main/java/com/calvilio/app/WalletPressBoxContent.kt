/*
 * Draws the centered, danger-colored label inside a wallet's remove button. While removingIdx
 * holds this wallet's index, it shows a small spinner and "Removing..."; otherwise it shows a
 * plain "Remove". Reading removingIdx.value here makes the label recompose when removeWallet sets
 * it back to -1 after persisting.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class WalletPressBoxContent(
    private val idx: Int,
    private val p: Palette,
    private val removingIdx: MutableState<Int>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // removingIdx is one state shared by all wallet rows, so only the row whose idx matches it
        // shows the spinner.
        if (removingIdx.value == idx) {
            Row(
                modifier = with(boxScope) { Modifier.align(Alignment.Center) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(17.dp),
                    color = p.danger,
                    strokeWidth = 2.dp
                )
                // The gap keeps the spinner from touching the label text.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "Removing...",
                    color = p.danger,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        } else {
            Text(
                text = "Remove",
                modifier = with(boxScope) { Modifier.align(Alignment.Center) },
                color = p.danger,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
