/*
 * The order search behind the Search screen: runSearch moves the progress over the three steps,
 * then picks an Active order with stock, sets vm.currentOrder and opens Order detail (a toast
 * when none is left); cancelSearch stops it and resets the states.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Number of 200 ms progress ticks of one search (5 seconds). */
private const val SEARCH_TICKS = 25

/** Starts the search for the chosen currency (the display currency when none is picked). */
fun runSearch(
    vm: VM,
    available: List<Order>,
    searching: MutableState<Boolean>,
    step: MutableState<Int>,
    progress: MutableState<Float>,
    remainSec: MutableState<Int>,
    searchJob: MutableState<Job?>,
) {
    if (searching.value) return
    if (vm.searchCurrency.isEmpty()) vm.searchCurrency = displayCurr(vm)
    searching.value = true
    progress.value = 0f
    step.value = 0
    remainSec.value = SEARCH_TICKS / 5
    searchJob.value = scope.launch(Dispatchers.Main) {
        for (i in 1..SEARCH_TICKS) {
            remainSec.value = (SEARCH_TICKS - i + 5) / 5
            delay(200)
            progress.value = i.toFloat() / SEARCH_TICKS
            step.value = minOf(2, i * 3 / SEARCH_TICKS)
        }
        val order = available.filter { it.status == "Active" && it.fulfilled < it.quantity }.randomOrNull()
        searching.value = false
        progress.value = 0f
        step.value = 0
        searchJob.value = null
        if (order == null) {
            vm.showToast("No order available now, please try again later")
        } else {
            vm.currentOrder = order
            vm.screen = Screen.OrderDetail
        }
    }
}

/** Cancels a running search and resets its states. */
fun cancelSearch(
    searchJob: MutableState<Job?>,
    searching: MutableState<Boolean>,
    step: MutableState<Int>,
    progress: MutableState<Float>,
) {
    searchJob.value?.cancel()
    searchJob.value = null
    searching.value = false
    step.value = 0
    progress.value = 0f
}
