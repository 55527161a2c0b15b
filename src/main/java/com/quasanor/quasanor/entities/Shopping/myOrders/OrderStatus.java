/*
 * One entry of an order's status history: the status text and its created_at time, both kept as
 * raw Strings.
 */
package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.squareup.moshi.Json;

public class OrderStatus {
    @Json(name = "status")
    private String status;
    @Json(name = "created_at")
    private String createdAt;

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
