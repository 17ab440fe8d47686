/*
 * Renders a centred tab label that turns dark when displayCurr(vm) equals k and stays white
 * otherwise. BANNER_COUNT sets how many banners bannerRotation cycles through.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.CurrencyTabLabel(vm: VM, k: String, label: String) {
    Text(label, modifier = Modifier.align(Alignment.Center), color = if (displayCurr(vm) == k) Color(0xFF14240A) else Color.White, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
}

// عدد البنرات المتناوبة
internal const val BANNER_COUNT = 2
