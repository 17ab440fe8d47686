/*
 * Renders the last row of the profile list. The row has a rounded, danger-tinted button that signs
 * the user out, followed by a centered version label with a spacer on each side.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** LazyColumn row with the sign-out button and the version label. */
internal class ProfileSignOutItem(private val p: Palette, private val vm: VM) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
            PressBox(
                Modifier.fillMaxWidth().height(54.dp).background(p.danger.copy(alpha = 0.12f), RoundedCornerShape(18.dp)),
                { vm.uid = ""; vm.email = ""; vm.profile = null; FS.token = ""; vm.screen = Screen.Auth }
            ) { Text("Sign out securely", color = p.danger, fontWeight = FontWeight.ExtraBold, fontFamily = body) }
            // The spacers above and below keep the version label apart from the button and from
            // the bottom edge of the list.
            Spacer(Modifier.height(10.dp))
            Text("VPAY v3.3.0", Modifier.fillMaxWidth(), color = p.muted, fontSize = 12.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(10.dp))
    }
}
