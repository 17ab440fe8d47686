/*
 * Wraps homeListContent as a function value: the constructor fixes a Profile, one state holder,
 * two Doubles, an index and a list, and invoke adds the LazyListScope as the last argument.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class HomeListContentLambda(
    val palette: Palette,
    val vm: VM,
    val profile: Profile,
    val hideBalance: MutableState<Boolean>,
    val balance: Double,
    val reserved: Double,
    val doneCount: Int,
    val steps: List<Triple<String, String, Boolean>>
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = homeListContent(
        palette,
        vm,
        profile,
        hideBalance,
        balance,
        reserved,
        doneCount,
        steps,
        scope as LazyListScope
    )
}
