/*
 * Maps a list index to the non-null key of the item at that position.
 */
package com.calvilio.app

/**
 * Key of a HistoryScreen list item, looked up by index.
 */
class HistoryBuyKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
