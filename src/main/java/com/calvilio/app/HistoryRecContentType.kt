/*
 * Turns an item-based content-type function into an index-based one by applying it to items[index].
 */
package com.calvilio.app

/**
 * Content type of a HistoryScreen list item, looked up by index.
 */
class HistoryRecContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
