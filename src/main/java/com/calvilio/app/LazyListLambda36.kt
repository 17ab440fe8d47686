/*
 * Defers a call to profileFormListContent: the constructor keeps a list, a Palette, a Profile, a
 * Boolean and ten state holders, and invoke passes them on together with the LazyListScope it
 * receives.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyListLambda36(
    val list: List<String>,
    val state: MutableState<Int>,
    val palette: Palette,
    val profile: Profile,
    val vm: VM,
    val state1: MutableState<String>,
    val state2: MutableState<String>,
    val state3: MutableState<String>,
    val state4: MutableState<String>,
    val state5: MutableState<String>,
    val state6: MutableState<Int>,
    val flag: Boolean,
    val state7: MutableState<Float>,
    val state8: MutableState<Int>,
    val state9: MutableState<Int>
) : (Any?) -> Any? {
    /**
     * Here list and state come before palette, unlike the other wrappers, so the order follows
     * this callee's parameters rather than a shared pattern.
     */
    override fun invoke(p1: Any?): Any? = profileFormListContent(
        list,
        state,
        palette,
        profile,
        vm,
        state1,
        state2,
        state3,
        state4,
        state5,
        state6,
        flag,
        state7,
        state8,
        state9,
        p1 as LazyListScope
    )
}
