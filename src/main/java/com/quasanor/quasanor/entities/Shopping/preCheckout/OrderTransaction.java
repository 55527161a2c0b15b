/*
 * Holds only the transaction_id string; null when the reply lacks the key.
 */
package com.quasanor.quasanor.entities.Shopping.preCheckout;

import com.squareup.moshi.Json;

public class OrderTransaction {
    @Json(name = "transaction_id")
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
