package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;
import java.util.List;

/**
 * One variation of a stock, with one meta per attribute and the bill items selling it.
 */
public class StockVariation {
    @Json(name = "stock_variation_id")
    private String stockVariationId;
    @Json(name = "image")
    private String image;
    @Json(name = "stock_variation_metas")
    private List<StockVariationMeta> stockVariationMetas;
    @Json(name = "bill_items")
    private List<Datum> billItems;

    public String getStockVariationId() {
        return stockVariationId;
    }

    public String getImage() {
        return image;
    }

    public List<StockVariationMeta> getStockVariationMetas() {
        return stockVariationMetas;
    }

    public List<Datum> getBillItems() {
        return billItems;
    }
}
