/*
 * Reads a category's slug, name and image from JSON; all three are getter-only Strings, null when
 * their key is missing.
 */
package com.quasanor.quasanor.entities.Shopping.categories;

import com.squareup.moshi.Json;

/**
 * A shop category.
 */
public class Datum {
    @Json(name = "slug")
    private String slug;
    @Json(name = "name")
    private String name;
    @Json(name = "image")
    private String image;

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
