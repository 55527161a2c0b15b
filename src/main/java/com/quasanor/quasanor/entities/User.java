/*
 * Holds the account fields Moshi reads from JSON. All six are Strings, mobile and countryCode
 * included, so a number keeps any leading zero and its formatting exactly as sent.
 */
package com.quasanor.quasanor.entities;

import com.squareup.moshi.Json;

/**
 * The signed-in account from "account". UserManager caches it; the profile screen builds one
 * from what it submits.
 */
public class User {
    @Json(name = "profile_id")
    private String profileId;
    @Json(name = "name")
    private String name;
    @Json(name = "mobile")
    private String mobile;
    @Json(name = "country_code")
    private String countryCode;
    @Json(name = "email")
    private String email;
    @Json(name = "image")
    private String image;

    /**
     * Sets all six fields at once; the class has no setters, so changing any field means building
     * a new User.
     */
    public User(String profileId, String name, String mobile, String countryCode, String email, String image) {
        this.profileId = profileId;
        this.name = name;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.email = email;
        this.image = image;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }
}
