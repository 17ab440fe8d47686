/*
 * Holds one buy order that users search for: the coin, network, USD amount and pay-in address,
 * how many times it can be filled, its Active / Disabled status and creation time.
 */
package com.calvilio.app

/** Fields match what AdminOrdersSubmit and AddRandomOrders write; defaults give an Active USDT BEP20 order. */
data class Order(
    var id: String = "",
    var coin: String = "USDT",
    var network: String = "BEP20",
    var usd: Double = 0.0,
    var address: String = "",
    var quantity: Int = 10,
    var fulfilled: Int = 0,
    var status: String = "Active",
    var createdAt: Long = 0L
)
