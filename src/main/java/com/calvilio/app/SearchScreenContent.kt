/*
 * Builds the search screen inside a column: a radar header, a title and hint that switch text on
 * the searching flag, and, only while searching, a progress bar, step labels, remaining seconds
 * and a cancel button, followed by a currency dropdown and the search button. All search state
 * arrives as MutableState values owned by the caller. This function only reads them, except that
 * it passes them to runSearch when the button is pressed and to cancelSearch when the user
 * cancels. Reading them here means each change to progress, step or remainSec recomposes the
 * screen.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.Job

@Composable
internal fun ColumnScope.SearchScreenContent(
    vm: VM,
    available: List<Order>,
    p: Palette,
    searching: MutableState<Boolean>,
    progress: MutableState<Float>,
    step: MutableState<Int>,
    remainSec: MutableState<Int>,
    searchJob: MutableState<Job?>,
) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The radar label is the search currency, or the result of displayCurr(vm) while no search
        // currency has been chosen yet.
        Radar(Icons.Default.Search, searching.value, vm.searchCurrency.ifEmpty { displayCurr(vm) })
        Spacer(Modifier.height(14.dp))
        Text(if (searching.value) "Searching for your order" else "Search Crypto Order", color = p.text, fontSize = 20.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
        Text(if (searching.value) "Please wait while we find the best available match." else "Select a currency, then search. The system will find the best order from stock for you.", color = p.muted, fontSize = 13.sp, textAlign = TextAlign.Center)
        if (searching.value) {
            Spacer(Modifier.height(18.dp))
            // Progress is read inside the lambda, so the bar follows each new value of progress.
            LinearProgressIndicator(progress = { progress.value }, modifier = Modifier.fillMaxWidth().height(10.dp).clip(RoundedCornerShape(10.dp)), color = p.accent, trackColor = p.card2)
            Spacer(Modifier.height(18.dp))
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // step.value selects which of the three fixed labels StatusLines treats as
                // current.
                StatusLines(listOf("Checking stock", "Matching amount", "Almost there"), step.value)
            }
            Spacer(Modifier.height(12.dp))
            Text("About ${remainSec.value} seconds remaining", color = p.muted, fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))
            OutlineBtn("Cancel Search", Icons.Default.Close) { cancelSearch(searchJob, searching, step, progress) }
        }
    }
    Spacer(Modifier.height(18.dp))
    // Picking a currency sets both the search currency and the display currency, so the radar
    // label and the rest of the app show the same choice.
    CurrencyDropdown(vm, vm.searchCurrency) { vm.searchCurrency = it; setDisplayCurrency(vm, it) }
    Spacer(Modifier.height(14.dp))
    // The third argument is the negation of searching, so it changes together with the label.
    PrimaryBtn(if (searching.value) "Searching..." else "Search Order", Icons.Default.Search, !searching.value) {
        runSearch(vm, available, searching, step, progress, remainSec, searchJob)
    }
}
