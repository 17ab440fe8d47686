/*
 * Turns a per-approval key function into a lookup by list position.
 */
package com.calvilio.app

/** Maps an approval list index to the key of the approval at that position. */
class AdminContentItemKey(
    private val key: (Approval) -> Any,
    private val items: List<Approval>
) : (Int) -> Any {
    /**
     * The index must lie within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
