/*
 * Collects three parts of one reply: a plain list of Slider banners, a paged list of brands (this
 * package's Datum) and BillItems, itself a Page of shopping Datum. Only brands and billItems carry
 * a last page number.
 */
package com.quasanor.quasanor.entities.Slider;

import com.quasanor.quasanor.entities.Page;
import com.quasanor.quasanor.entities.Shopping.BillItems;
import com.squareup.moshi.Json;
import java.util.List;

/**
 * Home data from "sliders": banners, brands and the recently added bill items.
 */
public class ProductsSliderResponse {
    @Json(name = "sliders")
    private List<Slider> sliders;
    @Json(name = "brands")
    private Page<Datum> brands;
    @Json(name = "bill_items")
    private BillItems billItems;

    public List<Slider> getSliders() {
        return sliders;
    }

    public Page<Datum> getBrands() {
        return brands;
    }

    public BillItems getBillItems() {
        return billItems;
    }
}
