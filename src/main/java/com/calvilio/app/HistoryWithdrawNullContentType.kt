/*
 * Ignores its argument and always returns null as the item's content type.
 */
package com.calvilio.app

/**
 * Default content type for HistoryScreen list items: none.
 */
class HistoryWithdrawNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
