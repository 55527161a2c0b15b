/*
 * One gateway the server offers, with its name and enabled flag read through the @Json names.
 */
package com.quasanor.quasanor.entities.DynamicPaymentGateway;

import com.squareup.moshi.Json;

public class PaymentGateway {
    @Json(name = "pg_name")
    private String pgName;
    /**
     * A Boolean that is null when the key is absent. Unboxing it directly into a boolean would
     * throw.
     */
    @Json(name = "enabled")
    private Boolean enabled;

    public String getPgName() {
        return pgName;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
