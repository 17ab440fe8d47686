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
    val state: MutableState<Any?>,
    val state1: MutableState<Any?>,
    val state2: MutableState<Any?>,
    val state3: MutableState<Any?>,
    val state4: MutableState<Any?>,
    val state5: MutableState<Any?>,
    val state6: MutableState<Any?>,
    val state7: MutableState<Any?>,
    val state8: MutableState<Any?>,
    val state9: MutableState<Any?>,
    val state10: MutableState<Any?>,
    val state11: MutableState<Any?>,
    val state12: MutableState<Any?>,
    val state13: MutableState<Any?>,
    val state14: MutableState<Any?>,
    val state15: MutableState<Any?>,
    val state16: MutableState<Any?>,
    val state17: MutableState<Any?>,
    val state18: MutableState<Any?>,
    val state19: MutableState<Any?>,
    val state20: MutableState<Any?>,
    val state21: MutableState<Any?>,
    val settings: Settings,
    val vm: VM,
    val state22: MutableState<Any?>,
    val state23: MutableState<Any?>,
    val state24: MutableState<Any?>,
    val state25: MutableState<Any?>,
    val state26: MutableState<Any?>,
    val state27: MutableState<Any?>,
    val state28: MutableState<Any?>,
    val state29: MutableState<Any?>,
    val state30: MutableState<Any?>
) : (Any?) -> Any? {
    /**
     * The order must match settingsFormListContent exactly: state through state21 first, then
     * settings and vm, then state22 through state30. Every state field has the same type,
     * MutableState<Any?>, so a shifted or swapped argument still compiles and quietly hands the
     * wrong holder to a parameter.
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
