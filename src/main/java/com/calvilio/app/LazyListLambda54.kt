/*
 * Turns profileOrderListContent into a function that takes only a LazyListScope. Two Booleans, a
 * Profile, a Long, a list, a count and six state holders are fixed at construction.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class LazyListLambda54(
    val vm: VM,
    val palette: Palette,
    val flagA: Boolean,
    val profile: Profile,
    val flagB: Boolean,
    val longValue: Long,
    val list: List<Double>,
    val count: Int,
    val state: MutableState<Boolean>,
    val state1: MutableState<Float>,
    val state2: MutableState<Int>,
    val state3: MutableState<Int>,
    val state4: MutableState<Job?>,
    val state5: MutableState<Boolean>
) : (Any?) -> Any? {
    /**
     * flagA and flagB are both Boolean and are passed in that order; swapping them compiles but
     * reverses which flag reaches which parameter.
     */
    override fun invoke(p1: Any?): Any? = profileOrderListContent(
        vm,
        palette,
        flagA,
        profile,
        flagB,
        longValue,
        list,
        count,
        state,
        state1,
        state2,
        state3,
        state4,
        state5,
        p1 as LazyListScope
    )
}
