/*
 * Sorts orders by usd in descending order, since o2 is compared against o1.
 */
package com.calvilio.app

import java.util.Comparator

class AdminOrdersComparator : Comparator<Order> {
        override fun compare(o1: Order, o2: Order): Int = o2.usd.compareTo(o1.usd)
    }
