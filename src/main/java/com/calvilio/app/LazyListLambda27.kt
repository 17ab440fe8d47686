/*
 * Wraps profileListContent as a function value: the constructor fixes a Profile, one state holder,
 * two Doubles, an index and a list, and invoke adds the LazyListScope as the last argument.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyListLambda27(
    val palette: Palette,
    val vm: VM,
    val profile: Profile,
    val state: MutableState<Boolean>,
    val first: Double,
    val second: Double,
    val index: Int,
    val list: List<Triple<String, String, Boolean>>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = profileListContent(
        palette,
        vm,
        profile,
        state,
        first,
        second,
        index,
        list,
        p1 as LazyListScope
    )
}
