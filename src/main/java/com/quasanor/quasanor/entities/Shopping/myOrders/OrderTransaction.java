/*
 * Carries the payment transaction record of an order as Moshi binds it from snake_case keys. Of
 * its fields, only the gateway name can be read, through getGateway.
 */
package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.squareup.moshi.Json;

public class OrderTransaction {

    @Json(name = "transaction_id")
    private String transactionId;
    @Json(name = "pg_txn_id")
    private Object pgTxnId;
    @Json(name = "status")
    private String status;
    @Json(name = "gateway")
    private String gateway;
    @Json(name = "comment")
    private Object comment;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "updated_at")
    private String updatedAt;

    public String getGateway() {
        return gateway;
    }
}
