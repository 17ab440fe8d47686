/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.calvilio.app

/**
 * Default content type for HistoryScreen list items: none.
 */
class HistoryNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
