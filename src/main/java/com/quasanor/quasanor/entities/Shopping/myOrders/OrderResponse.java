package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.squareup.moshi.Json;

/**
 * Reply of "shopping/orders": a page of order collections.
 */
public class OrderResponse {
    @Json(name = "orders_collection")
    private OrdersCollection ordersCollection;
    @Json(name = "return_within_days")
    private Integer returnWithinDays;

    public OrdersCollection getOrdersCollection() {
        return ordersCollection;
    }

    public Integer getReturnWithinDays() {
        return returnWithinDays;
    }
}
