/*
 * Holds one set of UI colors, each picked by the dark flag at construction; values are fixed per
 * instance, so changing theme means building a new Palette.
 */
package com.calvilio.app

import androidx.compose.ui.graphics.Color

// ===================== THEME / PALETTE =====================
class Palette(val dark:Boolean) {
    val bg = if(dark) Color(0xFF0B1220) else Color(0xFFF2F6FF)
    val card = if(dark) Color(0xFF16223A) else Color.White
    val card2 = if(dark) Color(0xFF1D2C4A) else Color(0xFFEAF1FF)
    val text = if(dark) Color.White else Color(0xFF0F2145)
    val muted = if(dark) Color(0xFF9DB2D5) else Color(0xFF5B6B8C)
    val accent = if(dark) Color(0xFFA3E635) else Color(0xFF2563EB)
    val onAccent = if(dark) Color(0xFF14240A) else Color.White
    val border = if(dark) Color(0xFF2A3C61) else Color(0xFFD6E2F5)
    /**
     * danger, amber and teal ignore the dark flag and stay identical in both themes.
     */
    val danger = Color(0xFFEF4444)
    val amber = Color(0xFFF59E0B)
    val teal = Color(0xFF14B8A6)
}
