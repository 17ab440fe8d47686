/*
 * Renders the promotion submission section: intro text, a row of selectable platform tiles, a link
 * field, a cooldown notice, a submit button and a short list of the user's past submissions. The
 * selected platform and the link text live in MutableState objects owned by the caller. The tiles
 * and field write into them, and submitPromotion reads them and passes them on. The countdown is
 * recomputed from nextAllowed and nowState on each recomposition, so it only moves when the caller
 * updates nowState. A submission is checked for a link prefix, then against the blocked flag,
 * before the view model is marked busy and the work is handed to bg.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Declared on ColumnScope so every child is placed straight into the caller's Column and stacks
 * vertically without a wrapper of its own.
 */
@Composable
internal fun ColumnScope.PromotionContentColumn(
    palette: Palette, blocked: Boolean, vm: VM,
    mySubs: List<Approval>, platforms: List<Triple<String, ImageVector, Color>>,
    platformState: MutableState<String>, linkState: MutableState<String>,
    nextAllowed: Long, nowState: MutableState<Long>
) {
        Text("Submit Your Content", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(6.dp))
        Text(
            "One link can be submitted every 48 hours. After submitting, contact our email support to claim your reward.",
            color = palette.muted,
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
        Spacer(Modifier.height(14.dp))
        Text("Platform", color = palette.muted, fontSize = 12.sp)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // Each Triple is destructured into name, icon and tint. The name also serves as the
            // selection key compared with platformState, so two entries with the same name would
            // both show as selected.
            platforms.forEach { (name, icon, tint) ->
                val selected = platformState.value == name
                // weight(1f) gives every tile an equal share of the row width. A tap writes the
                // tile's name into platformState, which re-highlights the row and relabels the
                // link field below.
                PressBox(
                    Modifier.weight(1f).height(74.dp)
                        .background(if (selected) palette.card2 else Color.Transparent, RoundedCornerShape(16.dp))
                        .border(1.dp, if (selected) palette.accent else palette.border, RoundedCornerShape(16.dp)),
                    { platformState.value = name }
                ) {
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(icon, null, Modifier.size(24.dp), tint = tint)
                        Spacer(Modifier.height(6.dp))
                        Text(name, color = palette.text, fontSize = 12.sp)
                    }
                }
            }
        }
        Spacer(Modifier.height(14.dp))
        // The label follows the selection, so if platformState holds "Blog" the field reads "Blog
        // Link".
        Field("${platformState.value} Link", linkState.value, { linkState.value = it }, keyboardType = KeyboardType.Uri)
        Spacer(Modifier.height(14.dp))
        // Cooldown notice while the next submission is not yet allowed
        if (blocked) {
            Box(
                Modifier.fillMaxWidth()
                    .background(palette.amber.copy(alpha = 0.13f), RoundedCornerShape(16.dp))
                    .border(1.dp, palette.amber.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Filled.Schedule, null, Modifier.size(28.dp), tint = palette.amber)
                    Spacer(Modifier.height(8.dp))
                    Text("Content submitted. Next submission in", color = palette.muted, fontSize = 12.sp, textAlign = TextAlign.Center)
                    // The countdown takes nextAllowed minus the current nowState. If nowState
                    // passes nextAllowed while blocked is still true, formatCountdown receives a
                    // negative value.
                    Text(formatCountdown(nextAllowed - nowState.value), color = palette.text, fontSize = 22.sp, fontWeight = FontWeight.Medium)
                    Text("Please contact email support to claim your reward.", color = palette.muted, fontSize = 11.sp, textAlign = TextAlign.Center)
                }
            }
            Spacer(Modifier.height(12.dp))
        }
        // The third argument is the negation of blocked. submitPromotion checks blocked again
        // itself, so the cooldown holds whatever PrimaryBtn does with that flag.
        PrimaryBtn(if (blocked) "Wait For Next Submission" else "Submit Content Link", Icons.Filled.Send, !blocked) {
            submitPromotion(vm, blocked, linkState, platformState)
        }
        if (mySubs.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            HorizontalDivider(color = palette.border)
            Spacer(Modifier.height(12.dp))
            Text("My Submissions", color = palette.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // Only the first five entries, in list order, are shown; a shorter list shows all of
            // them.
            mySubs.take(5).forEach { s ->
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // An empty platform falls back to coin, and on the next line an empty link
                        // falls back to hash, so records without those fields still show a title
                        // and a detail line.
                        Text(s.platform.ifEmpty { s.coin }, color = palette.text, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                        Text(s.link.ifEmpty { s.hash }, color = palette.muted, fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                    // Any status outside the three listed, including unknown spellings, is shown
                    // as Pending, and Completed is shown as Paid.
                    val label = when (s.status) {
                        "Approved" -> "Approved"
                        "Completed" -> "Paid"
                        "Rejected" -> "Rejected"
                        else -> "Pending"
                    }
                    StatusPill(label)
                }
            }
        }
}

/**
 * The link check runs before the cooldown check. A blocked user who enters a bad link therefore
 * sees the link message, not the wait message.
 */
private fun submitPromotion(vm: VM, blocked: Boolean, linkState: MutableState<String>, platformState: MutableState<String>) {
    val link = linkState.value.trim()
    if (!link.startsWith("http://") && !link.startsWith("https://")) {
        vm.showToast("Enter a valid content link")
        return
    }
    if (blocked) {
        vm.showToast("Please wait for the 48 hour countdown")
        return
    }
    // Busy is set before bg receives a PromotionSubmit built from uid(), the view model, the
    // trimmed link and both state objects.
    vm.setBusy(true)
    bg(PromotionSubmit(uid(), vm, link, platformState, linkState))
}
