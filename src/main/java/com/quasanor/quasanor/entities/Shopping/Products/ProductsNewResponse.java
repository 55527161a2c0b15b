/*
 * Wraps the bill_items key, parsed as BillItems, a Page of shopping Datum entries with their last
 * page number.
 */
package com.quasanor.quasanor.entities.Shopping.Products;

import com.quasanor.quasanor.entities.Shopping.BillItems;
import com.squareup.moshi.Json;

public class ProductsNewResponse {
    @Json(name = "bill_items")
    private BillItems billItems;

    public BillItems getBillItems() {
        return billItems;
    }
}
