/*
 * Click handler that passes the status toggle for one order to bg.
 */
package com.calvilio.app

internal class ToggleStatusClick(val order: Order, val vm: VM) {
    operator fun invoke() { bg { SetOrderStatusBlock(order, vm)() } }
}
