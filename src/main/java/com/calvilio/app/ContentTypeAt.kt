/*
 * Adapts an item-based contentType function to index lookups, and an out-of-range index throws.
 */
package com.calvilio.app

/** contentType at a given index. */
internal class ContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
