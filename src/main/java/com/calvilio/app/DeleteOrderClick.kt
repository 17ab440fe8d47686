/*
 * Click handler that passes one order's deletion to bg.
 */
package com.calvilio.app

internal class DeleteOrderClick(val order: Order, val vm: VM) {
    operator fun invoke() { bg { DeleteOrderBlock(order, vm)() } }
}
