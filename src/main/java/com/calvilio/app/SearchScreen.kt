/*
 * The Search screen: owns the search states (searching flag, progress, step, seconds left, the
 * running job), lists the Active orders that still have stock, and shows SearchScreenContent in
 * a clay card. Leaving the screen cancels a running search.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Job

/** Search screen: pick a currency and search an order from stock. */
@Composable
fun SearchScreen(vm: VM) {
    val p = remember(vm.dark) { Palette(vm.dark) }
    val searching = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(0f) }
    val step = remember { mutableStateOf(0) }
    val remainSec = remember { mutableStateOf(0) }
    val searchJob = remember { mutableStateOf<Job?>(null) }
    val available = vm.orders.filter { it.status == "Active" && it.fulfilled < it.quantity }
    DisposableEffect(Unit) { onDispose { cancelSearch(searchJob, searching, step, progress) } }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("Search", color = p.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
        Text("Find a crypto buy order", color = p.muted, fontSize = 13.sp)
        Spacer(Modifier.height(14.dp))
        ClayCard(Modifier.fillMaxWidth()) {
            SearchScreenContent(vm, available, p, searching, progress, step, remainSec, searchJob)
        }
    }
}
