/*
 * Holds the whole bag reply: its Cart rows, the order-wide limits and charges, and the payment
 * gateways on offer. The numeric fields are Integer, so the reply must carry whole numbers,
 * because Moshi rejects a fractional value for an Integer field.
 */
package com.quasanor.quasanor.entities.Shopping.cart;

import com.quasanor.quasanor.entities.DynamicPaymentGateway.PaymentGateway;
import com.squareup.moshi.Json;
import java.util.List;

/**
 * The bag. altAddress is the number of saved addresses.
 */
public class CartResponse {
    @Json(name = "carts")
    private List<Cart> carts;
    @Json(name = "alt_address")
    private Integer altAddress;
    @Json(name = "max_order_amount")
    private Integer maxOrderAmount;
    @Json(name = "shipping_charges")
    private Integer shippingCharges;
    @Json(name = "cod_eligible")
    private Boolean codEligible;
    @Json(name = "single_purchasable")
    private Boolean singlePurchasable;
    @Json(name = "payment_gateways")
    private List<PaymentGateway> paymentGateways;

    public List<Cart> getCarts() {
        return carts;
    }

    public Integer getAltAddress() {
        return altAddress;
    }

    public Integer getMaxOrderAmount() {
        return maxOrderAmount;
    }

    public Integer getShippingCharges() {
        return shippingCharges;
    }

    /**
     * The getter is spelled getCodeEligible though it returns the codEligible field from the key
     * cod_eligible; callers must use this spelling.
     */
    public Boolean getCodeEligible() {
        return codEligible;
    }

    public Boolean getSinglePurchasable() {
        return singlePurchasable;
    }

    public List<PaymentGateway> getPaymentGateways() {
        return paymentGateways;
    }
}
