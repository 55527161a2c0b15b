/*
 * Holds one dog-sale post read by Moshi through its @Json names. Price and age are strings, and
 * the gallery is a list of image records. There are no setters or constructor, so any field whose
 * key is missing stays null, the gallery list included.
 */
package com.quasanor.quasanor.entities.DogOnSale;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * One of the user's dog-sale posts.
 */
public class Datum {

    @Json(name = "breeder_dog_sale_id")
    private String breederDogSaleId;
    @Json(name = "name")
    private String name;
    @Json(name = "contact")
    private String contact;
    @Json(name = "address")
    private String address;
    @Json(name = "breed")
    private String breed;
    @Json(name = "price")
    private String price;
    @Json(name = "age")
    private String age;
    /**
     * Null when the key is absent. Check it before taking the first image.
     */
    @Json(name = "breeder_dog_sale_galleries")
    private List<BreederDogSaleGallery> breederDogSaleGalleries;

    public String getBreederDogSaleId() {
        return breederDogSaleId;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
    }

    public String getBreed() {
        return breed;
    }

    public String getPrice() {
        return price;
    }

    public String getAge() {
        return age;
    }

    public List<BreederDogSaleGallery> getBreederDogSaleGalleries() {
        return breederDogSaleGalleries;
    }
}
