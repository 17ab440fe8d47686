/*
 * A key function that ignores its argument and always returns null.
 */
package com.calvilio.app

internal object TeamProgressDefaultKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
