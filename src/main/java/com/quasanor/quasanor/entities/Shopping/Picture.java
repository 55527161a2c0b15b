/*
 * Holds one product image from a pictures array; the four-argument constructor lets code build a
 * Picture outside parsing, and only image has a getter, so the id and timestamps are stored but
 * not read through this class.
 */
package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

public class Picture {
    @Json(name = "picture_id")
    private String pictureId;
    @Json(name = "image")
    private String image;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "updated_at")
    private String updatedAt;

    public Picture(String pictureId, String image, String createdAt, String updatedAt) {
        this.pictureId = pictureId;
        this.image = image;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getImage() {
        return image;
    }
}
