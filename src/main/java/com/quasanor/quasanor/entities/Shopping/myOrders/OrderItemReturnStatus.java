/*
 * Holds one return status string; its constructor lets code create a status locally as well as
 * through parsing.
 */
package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.squareup.moshi.Json;

public class OrderItemReturnStatus {
    @Json(name = "status")
    private String status;

    public OrderItemReturnStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
