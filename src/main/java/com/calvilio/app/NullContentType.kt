/*
 * Content-type function that maps every item to null, whatever its value.
 * Returning null for every item gives all items the same content type.
 */
package com.calvilio.app

/** contentType lambda that always returns null. */
internal object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
