/*
 * Turns a per-approval content-type function into a lookup by list position.
 */
package com.calvilio.app

/** Maps an approval list index to the content type of the approval at that position. */
class AdminContentItemContentType(
    private val contentType: (Approval) -> Any?,
    private val items: List<Approval>
) : (Int) -> Any? {
    /**
     * A null from contentType is returned unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
