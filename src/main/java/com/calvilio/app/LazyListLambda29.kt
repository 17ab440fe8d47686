/*
 * Bundles thirty-one MutableState holders with a Palette, Settings and vm so that
 * settingsFormListContent can be called later through a plain one-argument function. Invoking it
 * passes every field positionally and appends the caller's argument cast to LazyListScope; the
 * result is whatever settingsFormListContent returns.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyListLambda29(
    val palette: Palette,
    val state: MutableState<String>,
    val state1: MutableState<String>,
    val state2: MutableState<String>,
    val state3: MutableState<String>,
    val state4: MutableState<String>,
    val state5: MutableState<String>,
    val state6: MutableState<Boolean>,
    val state7: MutableState<String>,
    val state8: MutableState<String>,
    val state9: MutableState<String>,
    val state10: MutableState<String>,
    val state11: MutableState<String>,
    val state12: MutableState<String>,
    val state13: MutableState<String>,
    val state14: MutableState<String>,
    val state15: MutableState<String>,
    val state16: MutableState<String>,
    val state17: MutableState<Boolean>,
    val state18: MutableState<String>,
    val state19: MutableState<String>,
    val state20: MutableState<String>,
    val state21: MutableState<String>,
    val settings: Settings,
    val vm: VM,
    val state22: MutableState<Boolean>,
    val state23: MutableState<Boolean>,
    val state24: MutableState<Long>,
    val state25: MutableState<String>,
    val state26: MutableState<String>,
    val state27: MutableState<String>,
    val state28: MutableState<String>,
    val state29: MutableState<String>,
    val state30: MutableState<String>
) : (Any?) -> Any? {
    /**
     * The order must match settingsFormListContent exactly: state through state21 first, then
     * settings and vm, then state22 through state30. Most state fields are MutableState<String>,
     * so a shifted or swapped argument among them still compiles and quietly hands the wrong
     * holder to a parameter.
     */
    override fun invoke(p1: Any?): Any? = settingsFormListContent(
        palette,
        state,
        state1,
        state2,
        state3,
        state4,
        state5,
        state6,
        state7,
        state8,
        state9,
        state10,
        state11,
        state12,
        state13,
        state14,
        state15,
        state16,
        state17,
        state18,
        state19,
        state20,
        state21,
        settings,
        vm,
        state22,
        state23,
        state24,
        state25,
        state26,
        state27,
        state28,
        state29,
        state30,
        p1 as LazyListScope
    )
}
