/*
 * Holds one sale-post image path under "image", null when absent.
 */
package com.quasanor.quasanor.entities.DogOnSale;

import com.squareup.moshi.Json;

public class BreederDogSaleGallery {

    @Json(name = "image")
    private String image;

    public String getImage() {
        return image;
    }
}
