/*
 * Renders the community card row as a ClayCard whose whole column can be pressed, shrinking
 * slightly while held. A tap opens the admin's community link while it is switched on. The card
 * shows an emoji, a title, a short blurb and an "OPEN" prompt.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** LazyColumn row holding the community card. */
internal class PromotionCardItem(private val p: Palette, private val st: Settings) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
            ClayCard(Modifier.fillMaxWidth()) {
                // Community team card
                Column(Modifier.fillMaxWidth().pressBox(scale = 0.97f) { openUrl(if (st.promoTelegramEnabled) st.promoTelegram else "", "https://chat.example/community") }, verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    Text("💬", fontSize = 28.sp)
                    Text("Community Team", fontWeight = FontWeight.ExtraBold, fontFamily = display, fontSize = 18.sp, color = p.text)
                    Text("Join our community for help & updates.", color = p.muted, fontSize = 13.sp, lineHeight = 17.sp)
                    // The prompt uses the brand color and extra top padding so it stands apart
                    // from the muted blurb above it.
                    Text("OPEN →", color = p.accent, fontWeight = FontWeight.Black, fontSize = 12.sp, letterSpacing = 1.sp, modifier = Modifier.padding(top = 4.dp))
                }
            }
    }
}
