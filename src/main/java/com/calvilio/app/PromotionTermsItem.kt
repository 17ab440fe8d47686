/*
 * Renders a fixed card that lists the promotion's terms: a heading, then one row for each rule.
 * Each row pairs a check icon tinted with the palette accent and the rule's text in the muted
 * colour. All colours come from the injected Palette. The rules themselves are literal strings in
 * the list below, so changing a term means editing that list.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PromotionTermsItem(
    private val palette: Palette,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
                ClayCard(Modifier.fillMaxWidth()) {
                    Text("Terms", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(8.dp))
                    // Each string becomes one Row, shown in list order. Adding or removing an
                    // entry adds or removes a row, and nothing else needs to change.
                    listOf(
                        "Real audience only. Fake views, fake followers and fake accounts are not accepted.",
                        "Share correct information about VPAY in your content.",
                        "Submit your link within 48 hours of publishing. One link every 48 hours.",
                        "After submitting, contact email support with your content link to claim your reward.",
                    ).forEach { term ->
                        Row(
                            modifier = Modifier.padding(vertical = 3.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // A null contentDescription marks the icon as decorative, so
                            // accessibility services skip it and read only the term text beside
                            // it.
                            Icon(
                                Icons.Filled.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = palette.accent,
                            )
                            Spacer(Modifier.width(8.dp))
                            // weight(1f) gives the text all the width left after the 16dp icon and
                            // the 8dp gap, so a long term wraps inside the row instead of
                            // overflowing it. Alignment.Top keeps the icon level with the first
                            // line of a wrapped term.
                            Text(
                                text = term,
                                modifier = Modifier.weight(1f),
                                color = palette.muted,
                                fontSize = 12.sp,
                                lineHeight = 17.sp,
                            )
                        }
                    }
                }
    }
}
