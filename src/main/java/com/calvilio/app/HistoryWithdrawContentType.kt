/*
 * Looks up items[index] and returns whatever contentType gives for it, so lookups go by index.
 */
package com.calvilio.app

/**
 * Content type of a HistoryScreen list item, looked up by index.
 */
class HistoryWithdrawContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
