/*
 * Maps one order from JSON: who and where it ships to, tracking and invoice links, its status
 * history and its items. Phone numbers are Long and pinCode is Integer, so any leading zero is
 * dropped and a value outside the type's range fails parsing.
 */
package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.squareup.moshi.Json;
import java.util.List;

/**
 * An order with its delivery address. The last status is the current one.
 */
public class Order {
    @Json(name = "order_id")
    private String orderId;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "name")
    private String name;
    @Json(name = "address")
    private String address;
    @Json(name = "city")
    private String city;
    @Json(name = "state")
    private String state;
    @Json(name = "pin_code")
    private Integer pinCode;
    @Json(name = "mobile")
    private Long mobile;
    @Json(name = "alternate_mobile")
    private Long alternateMobile;
    @Json(name = "tracking_url")
    private String trackingUrl;
    @Json(name = "tracking_id")
    private String trackingId;
    @Json(name = "invoice_url")
    private String invoiceUrl;
    /**
     * An empty list has no last element, so code reading the current status must check the size
     * first; the field is null if the key is absent.
     */
    @Json(name = "order_statuses")
    private List<OrderStatus> orderStatuses;
    @Json(name = "order_items")
    private List<OrderItem> orderItems;
    /**
     * Cancels at order level use the same OrderItemCancelStatus type that each OrderItem keeps in
     * its own list.
     */
    @Json(name = "order_item_cancels")
    private List<OrderItemCancelStatus> orderItemCancels;

    public String getOrderId() {
        return orderId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public Integer getPinCode() {
        return pinCode;
    }

    public Long getMobile() {
        return mobile;
    }

    public Long getAlternateMobile() {
        return alternateMobile;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getTrackingId() {
        return trackingId;
    }

    /**
     * getInVoiceUrl, with a capital V, is the only accessor for invoice_url.
     */
    public String getInVoiceUrl() {
        return invoiceUrl;
    }

    public List<OrderStatus> getOrderStatuses() {
        return orderStatuses;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public List<OrderItemCancelStatus> getOrderItemCancels() {
        return orderItemCancels;
    }
}
