/*
 * Both message and responseCode are Strings, so a caller must parse them into numbers, and a null
 * or non-numeric value fails at that step, not during parsing. codEligible and singlePurchasable
 * use the same JSON keys as in CartResponse.
 */
package com.quasanor.quasanor.entities.Shopping.cart;

import com.squareup.moshi.Json;

/**
 * message is the new shipping charge and responseCode the new cart size.
 */
public class CartItemRemoveResponse {
    @Json(name = "message")
    private String message;
    @Json(name = "response_code")
    private String responseCode;
    @Json(name = "cod_eligible")
    private Boolean codEligible;
    @Json(name = "single_purchasable")
    private Boolean singlePurchasable;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Boolean getCodEligible() {
        return codEligible;
    }

    public Boolean getSinglePurchasable() {
        return singlePurchasable;
    }
}
