/*
 * Renders the invite-link section inside a column: a title, a subtitle, the link in a tinted
 * rounded box, and two equal-width buttons. Palette, link, context and VM are fixed at
 * construction. Content is an extension on ColumnScope, so it can only be called where a column
 * scope is the receiver. Copy passes the link to copyText and then asks the VM for a toast. Share
 * builds a plain-text send intent and starts a chooser through the stored context.
 */
package com.calvilio.app

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class RewardsInviteCardContent(
    private val palette: Palette,
    private val link: String,
    private val ctx: Context,
    private val vm: VM,
) {
    @Composable
    fun ColumnScope.Content() {
        Text("Your Invite Link", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text("Share this link with your friends", color = palette.muted, fontSize = 12.sp)
        Spacer(Modifier.height(12.dp))
        Box(
            Modifier.fillMaxWidth()
                .background(palette.bg.copy(alpha = 0.6f), RoundedCornerShape(14.dp))
                .padding(14.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // A long link is cut to one line with an ellipsis, so the full link reaches the user
            // only through Copy or Share.
            Text(
                text = link,
                color = palette.text,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // Both buttons use weight(1f), so they split the row's width evenly after the 12.dp
            // gap.
            OutlineBtn("Copy Link", Icons.Filled.ContentCopy, Modifier.weight(1f)) {
                copyText(ctx, "Invite Link", link)
                vm.showToast("Link copied")
            }
            PrimaryBtn("Share", Icons.Filled.Share, modifier = Modifier.weight(1f)) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "Join Orbitex and earn with crypto orders: $link")
                }
                // Wrapping the intent in createChooser makes the system show an app picker rather
                // than sending straight to a default handler.
                ctx.startActivity(Intent.createChooser(intent, "Share invite link"))
            }
        }
    }
}
