/*
 * Holds one cart row parsed by Moshi, together with the bill item, product and variation it refers
 * to. The two setters change only the object in memory; this class does no input or output, so
 * nothing here sends the new values anywhere.
 */
package com.quasanor.quasanor.entities.Shopping.cart;

import com.quasanor.quasanor.entities.Shopping.Datum;
import com.quasanor.quasanor.entities.Shopping.Stock;
import com.quasanor.quasanor.entities.Shopping.StockVariation;
import com.squareup.moshi.Json;

/**
 * A cart row. quantity and availability are also changed locally while the bag is edited.
 */
public class Cart {
    @Json(name = "cart_id")
    private String cartId;
    /**
     * Editable through setQuantity, while availableQuantity below has no setter and so keeps its
     * parsed value as quantity changes.
     */
    @Json(name = "quantity")
    private Integer quantity;
    @Json(name = "available_quantity")
    private Integer availableQuantity;
    @Json(name = "availability")
    private Boolean availability;
    @Json(name = "bill_item")
    private Datum billItem;
    @Json(name = "stock")
    private Stock stock;
    @Json(name = "stock_variation")
    private StockVariation stockVariation;

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Takes a primitive, so after this call availability is never null, though a freshly parsed
     * row may still hold null.
     */
    public void setAvailability(boolean availability) {
        this.availability = availability;
    }

    public String getCartId() {
        return cartId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getAvailableQuantity() {
        return availableQuantity;
    }

    public Boolean getAvailability() {
        return availability;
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
