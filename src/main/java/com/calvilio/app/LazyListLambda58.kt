/*
 * Captures vm, a Palette and six MutableState holders, then on invoke passes them in order to
 * stateListContent with the argument cast to LazyListScope; any other argument throws
 * ClassCastException.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyListLambda58(
    val vm: VM,
    val palette: Palette,
    val state: MutableState<String>,
    val state1: MutableState<String>,
    val state2: MutableState<String>,
    val state3: MutableState<Boolean>,
    val state4: MutableState<String>,
    val state5: MutableState<String>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = stateListContent(
        vm,
        palette,
        state,
        state1,
        state2,
        state3,
        state4,
        state5,
        p1 as LazyListScope
    )
}
