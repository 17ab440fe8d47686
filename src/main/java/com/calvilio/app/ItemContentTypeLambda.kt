/*
 * Maps an index to its item's content type via the supplied function.
 */
package com.calvilio.app

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
