package com.quasanor.quasanor.entities.Shopping.preCheckout;

import com.squareup.moshi.Json;

/**
 * The order created by "shopping/pre-checkout" and the amount to pay for it.
 */
public class OrderCollection {
    @Json(name = "order_collection_id")
    private String orderCollectionId;
    @Json(name = "amount")
    private String amount;
    @Json(name = "auth_user_mobile")
    private String authUserMobile;

    public String getOrderCollectionId() {
        return orderCollectionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthUserMobile() {
        return authUserMobile;
    }
}
