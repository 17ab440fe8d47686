/*
 * Captures an Order, two Double values, an activity result launcher and two state holders so that
 * orderListContent can later run inside the LazyListScope passed as the only argument.
 */
package com.calvilio.app

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyListLambda21(
    val palette: Palette,
    val order: Order,
    val vm: VM,
    val first: Double,
    val second: Double,
    val launcher: ManagedActivityResultLauncher<String, Uri?>,
    val state: MutableState<String>,
    val state1: MutableState<String>
) : (Any?) -> Any? {
    /**
     * first and second have the same type, so swapping them would still compile.
     */
    override fun invoke(p1: Any?): Any? = orderListContent(
        palette,
        order,
        vm,
        first,
        second,
        launcher,
        state,
        state1,
        p1 as LazyListScope
    )
}
