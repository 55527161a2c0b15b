/*
 * Pairs the paged order collections (this package's Datum, whose Page gives the last page number)
 * with the Integer return_within_days value.
 */
package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * Reply of "shopping/orders": a page of order collections.
 */
public class OrderResponse {
    @Json(name = "orders_collection")
    private Page<Datum> ordersCollection;
    @Json(name = "return_within_days")
    private Integer returnWithinDays;

    public Page<Datum> getOrdersCollection() {
        return ordersCollection;
    }

    public Integer getReturnWithinDays() {
        return returnWithinDays;
    }
}
