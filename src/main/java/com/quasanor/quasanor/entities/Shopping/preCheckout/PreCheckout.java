/*
 * Wraps the pre-checkout response and pairs the order collection with its payment transaction, so
 * both come back from one JSON object.
 */
package com.quasanor.quasanor.entities.Shopping.preCheckout;

import com.squareup.moshi.Json;

public class PreCheckout {

    @Json(name = "order_collection")
    private OrderCollection orderCollection;
    @Json(name = "order_transaction")
    private OrderTransaction orderTransaction;

    public OrderCollection getOrderCollection() {
        return orderCollection;
    }

    public OrderTransaction getOrderTransaction() {
        return orderTransaction;
    }
}
