/*
 * Groups one checkout's Order list with its list of transactions; both are lists, null when their
 * key is missing.
 */
package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.squareup.moshi.Json;
import java.util.List;

/**
 * One checkout: its orders and payment transactions.
 */
public class Datum {
    @Json(name = "orders")
    private List<Order> orders;
    @Json(name = "order_transactions")
    private List<OrderTransaction> orderTransactions;

    public List<Order> getOrders() {
        return orders;
    }

    public List<OrderTransaction> getOrderTransactions() {
        return orderTransactions;
    }
}
