/*
 * Adapts a per-item key function to index lookup; out-of-range indexes throw.
 */
package com.calvilio.app

internal class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
