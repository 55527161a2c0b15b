package com.quasanor.quasanor.entities.Slider;

import com.squareup.moshi.Json;

/**
 * A home banner; targetUrl is the category slug it opens.
 */
public class Slider {
    @Json(name = "image")
    private String image;
    @Json(name = "target_url")
    private String targetUrl;

    public String getImage() {
        return image;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
