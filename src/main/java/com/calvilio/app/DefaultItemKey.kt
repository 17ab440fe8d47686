/*
 * Returns null as the key for any item, whatever its type.
 */
package com.calvilio.app

object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
