/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.calvilio.app

internal object TeamProgressNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
