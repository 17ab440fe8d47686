/*
 * Turns withdrawListContent into a function that takes only a LazyListScope. Two Booleans, a
 * Profile, a Long, a list, a count and six state holders are fixed at construction.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class WithdrawListContentLambda(
    val vm: VM,
    val palette: Palette,
    val amountsExhausted: Boolean,
    val prof: Profile,
    val pending: Boolean,
    val cooldownLeft: Long,
    val adminAmounts: List<Double>,
    val usedCount: Int,
    val searching: MutableState<Boolean>,
    val progress: MutableState<Float>,
    val step: MutableState<Int>,
    val remainSec: MutableState<Int>,
    val searchJob: MutableState<Job?>,
    val waitMsg: MutableState<Boolean>
) : (Any?) -> Any? {
    /**
     * amountsExhausted and pending are both Boolean and are passed in that order; swapping them compiles but
     * reverses which flag reaches which parameter.
     */
    override fun invoke(scope: Any?): Any? = withdrawListContent(
        vm,
        palette,
        amountsExhausted,
        prof,
        pending,
        cooldownLeft,
        adminAmounts,
        usedCount,
        searching,
        progress,
        step,
        remainSec,
        searchJob,
        waitMsg,
        scope as LazyListScope
    )
}
