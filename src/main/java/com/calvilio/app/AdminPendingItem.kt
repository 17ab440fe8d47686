/*
 * Builds the card for one admin approval entry, chosen by index from a list held with vm and
 * palette; invoke takes a LazyItemScope and an index, the shape of lazy-list item content. The
 * card shows name or email, an amount line, status, copy rows for hash and address, and an
 * optional screenshot decoded from Base64. Only pending entries get Reject and Approve controls,
 * which pass the entry id to vm.adminApprove with false or true.
 */
package com.calvilio.app

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A single instance renders any row by index, and palette supplies every color set directly here.
 */
internal class AdminPendingItem(
    private val items: List<Approval>,
    private val vm: VM,
    private val palette: Palette
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index lies outside items, so the caller's item
        // count must match this list.
        val a = items[index]
            ClayCard(Modifier.fillMaxWidth()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // Falls back to email only when name is exactly empty, so a name made of
                        // spaces still shows as blank text.
                        Text(
                            if (a.name.isEmpty()) a.email else a.name,
                            fontWeight = FontWeight.SemiBold,
                            color = palette.text
                        )
                        Text(
                            "${a.usd} USDT • ${a.network} • ${bdt(a.total)}",
                            fontSize = 12.sp,
                            color = palette.muted
                        )
                    }
                    StatusPill(a.status)
                }
                CopyRow("Transaction Hash", a.hash, vm)
                CopyRow("Wallet Address", a.address, vm)
                if (a.screenshot.isNotEmpty()) {
                    // Screenshot may be a data URI; decode only the part after the comma
                    val image = remember(a.id) {
                        try {
                            // With no comma, substringAfter returns its default, the whole string:
                            // "xx,QUJD" yields "QUJD" to decode, while plain "QUJD" is decoded as
                            // is.
                            val bytes = Base64.decode(
                                a.screenshot.substringAfter(
                                    ",",
                                    a.screenshot
                                ), Base64.DEFAULT
                            )
                            // Returns null instead of throwing when the bytes are not a decodable
                            // image, and the let below skips drawing in that case.
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        } catch (e: Exception) {
                            // Malformed Base64 makes decode throw IllegalArgumentException;
                            // mapping it to null drops the image but keeps the rest of the card.
                            null
                        }
                    }
                    image?.let {
                        Image(
                            it.asImageBitmap(),
                            null,
                            Modifier
                                .fillMaxWidth()
                                .height(190.dp)
                                .clip(RoundedCornerShape(16.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                }
                // Exact, case-sensitive match; any other status shows no action buttons.
                if (a.status == "Pending") {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                        PressBox(
                            Modifier
                                .weight(1f)
                                .height(52.dp)
                                .background(palette.danger.copy(.12f), RoundedCornerShape(16.dp)),
                            onTap = { vm.adminApprove(a.id, false) }) {
                            Text(
                                "Reject",
                                color = palette.danger,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                        PrimaryBtn(
                            "Approve",
                            Icons.Filled.Check,
                            modifier = Modifier.weight(1f)
                        ) { vm.adminApprove(a.id, true) }
                    }
                }
        }
    }
}
