/*
 * Shared type faces and the one fixed brand colour used outside the Palette.
 */
package com.calvilio.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Inter, regular and medium weights, from res/font. */
val interFont = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
)

/** Body text face. */
val body = interFont

/** Heading face (Inter medium). */
val display = FontFamily(Font(R.font.inter_medium, FontWeight.Medium))

/** Badge blue (notification count). */
val Blue = Color(0xFF2563EB)
