/*
 * Holds one breed read by Moshi. Each field is bound to a snake_case JSON key through @Json, so
 * the Java names can change freely but the name attributes must match the server. There is no
 * setter or constructor, so Moshi fills the fields by reflection, and a key missing from the JSON
 * leaves its field null.
 */
package com.quasanor.quasanor.entities.Breeds;

import com.squareup.moshi.Json;

/**
 * One dog breed. The plain fields are for males, the ones ending in F for females.
 */
public class Datum {

    @Json(name = "title")
    private String title;
    @Json(name = "image")
    private String image;
    @Json(name = "description")
    private String description;
    /**
     * Prices, weights and heights all arrive as strings and must be parsed before any comparison
     * or arithmetic.
     */
    @Json(name = "min_price")
    private String minPrice;
    @Json(name = "max_price")
    private String maxPrice;
    @Json(name = "weight")
    private String weight;
    @Json(name = "height")
    private String height;
    /**
     * The female counterparts of min_price, max_price, weight and height, with the same string
     * format.
     */
    @Json(name = "min_price_f")
    private String minPriceF;
    @Json(name = "max_price_f")
    private String maxPriceF;
    @Json(name = "weight_f")
    private String weightF;
    @Json(name = "height_f")
    private String heightF;
    @Json(name = "mating_age")
    private String matingAge;
    @Json(name = "life")
    private String life;
    @Json(name = "speciality")
    private String speciality;
    @Json(name = "origin")
    private String origin;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getMinPriceF() {
        return minPriceF;
    }

    public String getMaxPriceF() {
        return maxPriceF;
    }

    public String getWeightF() {
        return weightF;
    }

    public String getHeightF() {
        return heightF;
    }

    public String getMatingAge() {
        return matingAge;
    }

    public String getLife() {
        return life;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getOrigin() {
        return origin;
    }
}
