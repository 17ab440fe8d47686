/*
 * Scales an amount by 0.44, rounds it, then trimNum formats it, so 250.0 gives 110.0.
 */
package com.calvilio.app

internal object WithdrawAmountFormatter : (Double) -> CharSequence {
    override fun invoke(amount: Double): CharSequence = trimNum(kotlin.math.round(amount * 0.44))
}
