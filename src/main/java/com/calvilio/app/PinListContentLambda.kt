/*
 * Captures vm, a Palette and six MutableState holders, then on invoke passes them in order to
 * pinListContent with the argument cast to LazyListScope; any other argument throws
 * ClassCastException.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class PinListContentLambda(
    val vm: VM,
    val palette: Palette,
    val mode: MutableState<String>,
    val buffer: MutableState<String>,
    val first: MutableState<String>,
    val showReset: MutableState<Boolean>,
    val resetPass: MutableState<String>,
    val error: MutableState<String>
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = pinListContent(
        vm,
        palette,
        mode,
        buffer,
        first,
        showReset,
        resetPass,
        error,
        scope as LazyListScope
    )
}
