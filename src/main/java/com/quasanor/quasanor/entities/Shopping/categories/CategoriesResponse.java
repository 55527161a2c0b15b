/*
 * Combines a page of shop categories (this package's Datum) with the cart_size number, both read
 * from one reply.
 */
package com.quasanor.quasanor.entities.Shopping.categories;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

public class CategoriesResponse {
    @Json(name = "categories")
    private Page<Datum> categories;
    @Json(name = "cart_size")
    private Integer cartSize;

    public Page<Datum> getCategories() {
        return categories;
    }

    public Integer getCartSize() {
        return cartSize;
    }
}
