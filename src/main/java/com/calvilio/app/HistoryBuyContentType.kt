/*
 * Maps a list index to its item's content type by applying contentType to items[index].
 */
package com.calvilio.app

/**
 * Content type of a HistoryScreen list item, looked up by index.
 */
class HistoryBuyContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
