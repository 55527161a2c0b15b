/*
 * One extra photo of a free dog, its image string read by Moshi.
 */
package com.quasanor.quasanor.entities.freeDogs;

import com.squareup.moshi.Json;

public class FreeDogImage {

    @Json(name = "image")
    private String image;

    public String getImage() {
        return image;
    }
}
