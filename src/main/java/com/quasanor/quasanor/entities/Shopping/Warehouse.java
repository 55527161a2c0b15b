/*
 * Holds only the same_day_delivery flag; null when the reply omits it.
 */
package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

public class Warehouse {
    @Json(name = "same_day_delivery")
    private Boolean sameDayDelivery;

    public Boolean getSameDayDelivery() {
        return sameDayDelivery;
    }
}
