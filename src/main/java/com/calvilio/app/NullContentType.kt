/*
 * Content-type function that maps every item to null, whatever its value.
 */
package com.calvilio.app

internal object NullContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
