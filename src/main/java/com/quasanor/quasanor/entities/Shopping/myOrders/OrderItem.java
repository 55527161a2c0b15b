/*
 * Maps one ordered line: its quantity, cancel and return flags, their status lists, and the bill
 * item, product and variation it was bought as. The two setters take primitives, so once either is
 * called its flag is never null, while a missing key leaves a parsed flag null.
 */
package com.quasanor.quasanor.entities.Shopping.myOrders;

import com.quasanor.quasanor.entities.Shopping.Datum;
import com.quasanor.quasanor.entities.Shopping.Stock;
import com.quasanor.quasanor.entities.Shopping.StockVariation;
import com.squareup.moshi.Json;
import java.util.List;

/**
 * The status lists are mutable: a cancel or return adds its status here.
 */
public class OrderItem {
    @Json(name = "order_item_id")
    private Long orderItemId;
    @Json(name = "quantity")
    private Integer quantity;
    @Json(name = "is_cancellable")
    private Boolean isCancellable;
    @Json(name = "is_returnable")
    private Boolean isReturnable;
    /**
     * The getter returns this list itself, so adding a status through it changes the item in
     * place; if the key was absent the list is null and adding to it throws a
     * NullPointerException.
     */
    @Json(name = "order_item_cancel_status")
    private List<OrderItemCancelStatus> orderItemCancelStatus;
    @Json(name = "order_item_return_status")
    private List<OrderItemReturnStatus> orderItemReturnStatus;
    @Json(name = "bill_item")
    private Datum billItem;
    @Json(name = "stock")
    private Stock stock;
    @Json(name = "stock_variation")
    private StockVariation stockVariation;

    public void setCancellable(boolean cancellable) {
        isCancellable = cancellable;
    }

    public void setReturnable(boolean returnable) {
        isReturnable = returnable;
    }

    public Long getOrderItemId() {
        return orderItemId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Boolean getIsCancellable() {
        return isCancellable;
    }

    public Boolean getIsReturnable() {
        return isReturnable;
    }

    public List<OrderItemCancelStatus> getOrderItemCancelStatus() {
        return orderItemCancelStatus;
    }

    public List<OrderItemReturnStatus> getOrderItemReturnStatus() {
        return orderItemReturnStatus;
    }

    public Datum getBillItem() {
        return billItem;
    }

    public Stock getStock() {
        return stock;
    }

    public StockVariation getStockVariation() {
        return stockVariation;
    }
}
