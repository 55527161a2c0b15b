package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

/**
 * A saved address besides the default one; same fields as Addresses.
 */
public class AltAddress {
    @Json(name = "address_id")
    private String addressId;
    @Json(name = "name")
    private String name;
    @Json(name = "mobile")
    private Long mobile;
    @Json(name = "alternate_mobile")
    private Long alternateMobile;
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

    public String getAddressId() {
        return addressId;
    }

    public String getName() {
        return name;
    }

    public Long getMobile() {
        return mobile;
    }

    public Long getAlternateMobile() {
        return alternateMobile;
    }

    public Integer getPhoneVerified() {
        return phoneVerified;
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
}
