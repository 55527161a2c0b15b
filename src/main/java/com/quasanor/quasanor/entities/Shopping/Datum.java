/*
 * Maps one bill item from JSON with Moshi and links it to its Stock, its StockVariation and the
 * Warehouse that ships it. Prices are Float, so money values carry binary rounding, and
 * fewItemsLeft is a flag from the server that is not derived from quantity here.
 */
package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

/**
 * A bill item: one sellable lot of a stock variation, with its price, discount and quantity left.
 */
public class Datum {
    @Json(name = "bill_item_id")
    private String billItemId;
    @Json(name = "sale_price")
    private Float salePrice;
    @Json(name = "discount")
    private Float discount;
    @Json(name = "quantity")
    private Integer quantity;
    @Json(name = "few_items_left")
    private Boolean fewItemsLeft;
    @Json(name = "warehouse")
    private Warehouse warehouse;
    /**
     * Stock holds StockVariations, and each of those holds bill items again, so a nested reply can
     * repeat this chain; each level is a separate parsed object.
     */
    @Json(name = "stock")
    private Stock stock;
    @Json(name = "stock_variation")
    private StockVariation stockVariation;

    public String getBillItemId() {
        return billItemId;
    }

    public Float getSalePrice() {
        return salePrice;
    }

    public Float getDiscount() {
        return discount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Boolean getFewItemsLeft() {
        return fewItemsLeft;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    public Stock getStock() {
        return stock;
    }

    public StockVariation getStockVariation() {
        return stockVariation;
    }
}
