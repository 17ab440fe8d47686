/*
 * Turns an item-based key function into an index-based one: key(items[p1]).
 */
package com.calvilio.app

/**
 * Key of a HistoryScreen list item, looked up by index.
 */
class HistoryWithdrawKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = key(items[p1])
}
