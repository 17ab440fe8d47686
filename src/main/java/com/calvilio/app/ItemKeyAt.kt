/*
 * Adapts an item-based key function to index lookups, and an index outside items throws.
 */
package com.calvilio.app

/** Key at a given index. */
internal class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
