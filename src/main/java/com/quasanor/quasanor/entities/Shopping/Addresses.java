/*
 * Holds one saved delivery address as Moshi reads it from snake_case JSON keys, and exposes its
 * parts through getters. createdAt and updatedAt are bound from JSON but have no getter.
 */
package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

public class Addresses {
    @Json(name = "address_id")
    private String addressId;
    @Json(name = "name")
    private String name;
    /**
     * Kept as Long because a ten-digit phone number can exceed the int range; for example,
     * 9999999999 is above the int maximum of 2147483647.
     */
    @Json(name = "mobile")
    private Long mobile;
    @Json(name = "alternate_mobile")
    private Long alternateMobile;
    /**
     * A JSON number kept as an Integer flag rather than a boolean; it is null when the key is
     * absent.
     */
    @Json(name = "phone_verified")
    private Integer phoneVerified;
    @Json(name = "pin_code")
    private Integer pinCode;
    @Json(name = "address")
    private String address;
    @Json(name = "land_mark")
    private String landMark;
    @Json(name = "city")
    private String city;
    @Json(name = "state")
    private String state;
    @Json(name = "address_type")
    private String addressType;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "updated_at")
    private String updatedAt;

    public String getAddressId() {
        return addressId;
    }

    public String getName() {
        return name;
    }

    public Long getMobile() {
        return mobile;
    }

    /**
     * Declared to return Object although the field is a Long, so callers cast it to Long or format
     * it, and they check for null when no alternate number was given.
     */
    public Object getAlternateMobile() {
        return alternateMobile;
    }

    public Integer getPinCode() {
        return pinCode;
    }

    public String getAddress() {
        return address;
    }

    public String getLandMark() {
        return landMark;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getAddressType() {
        return addressType;
    }

    public Integer getPhoneVerified() {
        return phoneVerified;
    }
}
