/*
 * Defers a call to profileFormListContent: the constructor keeps a list, a Palette, a Profile, a
 * Boolean and ten state holders, and invoke passes them on together with the LazyListScope it
 * receives.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyListLambda36(
    val list: List<Any?>,
    val state: MutableState<Any?>,
    val palette: Palette,
    val profile: Profile,
    val vm: VM,
    val state1: MutableState<Any?>,
    val state2: MutableState<Any?>,
    val state3: MutableState<Any?>,
    val state4: MutableState<Any?>,
    val state5: MutableState<Any?>,
    val state6: MutableState<Any?>,
    val flag: Boolean,
    val state7: MutableState<Any?>,
    val state8: MutableState<Any?>,
    val state9: MutableState<Any?>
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
