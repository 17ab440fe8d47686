/*
 * Shows a centred, slightly transparent eye icon for hideBalance: crossed out when the balance is
 * hidden, open otherwise. The icon only reads the state and never changes it, so the toggle must
 * happen in the caller; reading value here recomposes the icon when the state changes.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.BalanceVisibilityIcon(hideBalance: MutableState<Boolean>) {
    Icon(if (hideBalance.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null, tint = Color.White.copy(alpha = 0.8f), modifier = Modifier.align(Alignment.Center).size(18.dp))
}
