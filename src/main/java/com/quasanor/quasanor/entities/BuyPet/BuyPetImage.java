/*
 * A single ad image read by Moshi through its @Json names, also used to build an ad that has just
 * one image.
 */
package com.quasanor.quasanor.entities.BuyPet;

import com.squareup.moshi.Json;

public class BuyPetImage {

    @Json(name = "image_id")
    private String imageId;
    @Json(name = "image")
    private String image;

    /**
     * Sets only the image path, so imageId stays null for objects built here.
     */
    public BuyPetImage(String image) {
        this.image = image;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImage() {
        return image;
    }
}
