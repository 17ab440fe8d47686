/*
 * Turns a set of Compose state holders, a list, a Palette and vm into a one-argument function that
 * builds lazy list content by passing all of them to formListContent along with the LazyListScope
 * it receives.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyListLambda13(
    val palette: Palette,
    val state: MutableState<String>,
    val vm: VM,
    val state1: MutableState<String>,
    val state2: MutableState<String>,
    val state3: MutableState<Boolean>,
    val list: List<Triple<String, String, Boolean>>,
    val state4: MutableState<String>,
    val state5: MutableState<String>,
    val state6: MutableState<String>,
    val state7: MutableState<String>,
    val state8: MutableState<String>,
    val state9: MutableState<String>,
    val state10: MutableState<String>
) : (Any?) -> Any? {
    /**
     * p1 must be a LazyListScope; any other value throws ClassCastException here, and the result
     * is whatever formListContent returns.
     */
    override fun invoke(p1: Any?): Any? = formListContent(
        palette,
        state,
        vm,
        state1,
        state2,
        state3,
        list,
        state4,
        state5,
        state6,
        state7,
        state8,
        state9,
        state10,
        p1 as LazyListScope
    )
}
