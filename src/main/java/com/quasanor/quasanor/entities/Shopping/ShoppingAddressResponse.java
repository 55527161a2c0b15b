package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;
import java.util.List;

/**
 * Reply of "address/fetch": the default address (null when none) and the others.
 */
public class ShoppingAddressResponse {
    @Json(name = "addresses")
    private Addresses addresses;
    @Json(name = "alt_address")
    private List<AltAddress> altAddress;

    public Addresses getAddresses() {
        return addresses;
    }

    public List<AltAddress> getAltAddress() {
        return altAddress;
    }
}
