/*
 * Turns an item-based key function into an index-based one: key(items[index]).
 */
package com.calvilio.app

/**
 * Key of a HistoryScreen list item, looked up by index.
 */
class HistoryWithdrawKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
