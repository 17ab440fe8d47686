/*
 * Captures an Order, two Double values, an activity result launcher and two state holders so that
 * orderListContent can later run inside the LazyListScope passed as the only argument.
 */
package com.calvilio.app

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class OrderListContentLambda(
    val palette: Palette,
    val order: Order,
    val vm: VM,
    val base: Double,
    val profit: Double,
    val picker: ManagedActivityResultLauncher<String, Uri?>,
    val hash: MutableState<String>,
    val shot: MutableState<String>
) : (Any?) -> Any? {
    /**
     * base and profit have the same type, so swapping them would still compile.
     */
    override fun invoke(scope: Any?): Any? = orderListContent(
        palette,
        order,
        vm,
        base,
        profit,
        picker,
        hash,
        shot,
        scope as LazyListScope
    )
}
