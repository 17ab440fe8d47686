/*
 * Orders profiles largest createdAt first by swapping the operands, and null profiles throw.
 */
package com.calvilio.app

class CreatedAtDescending : Comparator<Profile>{
    override fun compare(o1: Profile?, o2: Profile?): Int = compareValues(o2!!.createdAt, o1!!.createdAt)
}
