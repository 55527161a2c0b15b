/*
 * Describes one product as Moshi parses it: text fields, a main image, a picture list, the
 * attributes it offers and its variations. Each StockVariation carries its own metas and bill
 * items, so price and stock for each option are kept below this class rather than on it.
 */
package com.quasanor.quasanor.entities.Shopping;

import com.quasanor.quasanor.entities.Shopping.combinations.AvailableAttribute;
import com.squareup.moshi.Json;
import java.util.List;

/**
 * A product. pictures is mutable: the product screen puts the chosen variation's image first.
 */
public class Stock {
    @Json(name = "stock_id")
    private String stockId;
    @Json(name = "slug")
    private String slug;
    @Json(name = "name")
    private String name;
    @Json(name = "brand")
    private String brand;
    @Json(name = "long_description")
    private String longDescription;
    @Json(name = "image")
    private String image;
    /**
     * getPictures returns this list itself rather than a copy, so reordering it through the getter
     * changes this Stock in place for every code holding the same object.
     */
    @Json(name = "pictures")
    private List<Picture> pictures;
    @Json(name = "available_attributes")
    private List<AvailableAttribute> availableAttributes;
    @Json(name = "stock_variations")
    private List<StockVariation> stockVariations;

    public String getStockId() {
        return stockId;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getImage() {
        return image;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public List<AvailableAttribute> getAvailableAttributes() {
        return availableAttributes;
    }

    public List<StockVariation> getStockVariations() {
        return stockVariations;
    }
}
