/*
 * Turns an item-based content-type function into an index-based one by applying it to items[p1].
 */
package com.calvilio.app

/**
 * Content type of a HistoryScreen list item, looked up by index.
 */
class HistoryRecContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
