/*
 * One free-dog listing read by Moshi. image is a single string, while freeDogImages holds the
 * further FreeDogImage entries from free_dog_images.
 */
package com.quasanor.quasanor.entities.freeDogs;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A dog given away for free. adoptedBy stays null while it is available.
 */
public class Datum {

    @Json(name = "title")
    private String title;
    @Json(name = "name")
    private String name;
    @Json(name = "image")
    private String image;
    /**
     * Age is kept as sent, as a string, so no arithmetic is done on it here.
     */
    @Json(name = "age")
    private String age;
    @Json(name = "description")
    private String description;
    @Json(name = "contact")
    private String contact;
    @Json(name = "address")
    private String address;
    @Json(name = "adopted_by")
    private String adoptedBy;
    /**
     * Null when the key is absent, so a missing list and an empty one are told apart.
     */
    @Json(name = "free_dog_images")
    private List<FreeDogImage> freeDogImages;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAge() {
        return age;
    }

    public String getDescription() {
        return description;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
    }

    public String getAdoptedBy() {
        return adoptedBy;
    }

    public List<FreeDogImage> getFreeDogImages() {
        return freeDogImages;
    }
}
