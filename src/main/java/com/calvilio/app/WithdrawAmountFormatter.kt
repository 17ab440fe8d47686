/*
 * Scales an amount by 0.44, rounds it, then trimNum formats it, so 250.0 gives 110.0.
 */
package com.calvilio.app

internal object WithdrawAmountFormatter : (Double) -> CharSequence {
    override fun invoke(it: Double): CharSequence = trimNum(kotlin.math.round(it * 0.44))
}
