package com.quasanor.quasanor.entities.Shopping.categories;

import com.squareup.moshi.Json;

public class CategoriesResponse {
    @Json(name = "categories")
    private Categories categories;
    @Json(name = "cart_size")
    private Integer cartSize;

    public Categories getCategories() {
        return categories;
    }

    public Integer getCartSize() {
        return cartSize;
    }
}
