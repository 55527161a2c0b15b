package com.quasanor.quasanor.entities.DynamicPaymentGateway;

import com.quasanor.quasanor.entities.SimpleResponse;
import com.squareup.moshi.Json;
import java.util.List;

/**
 * Reply to request-call and dog-registration: output.message is the request id, output.result the
 * amount to pay, and the gateways to offer.
 */
public class DynamicGatewayResponse {
    @Json(name = "output")
    private SimpleResponse output;
    @Json(name = "payment_gateways")
    private List<PaymentGateway> paymentGateways;

    public SimpleResponse getOutput() {
        return output;
    }

    public List<PaymentGateway> getPaymentGateways() {
        return paymentGateways;
    }
}
