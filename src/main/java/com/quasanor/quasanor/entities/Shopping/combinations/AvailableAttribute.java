package com.quasanor.quasanor.entities.Shopping.combinations;

import com.quasanor.quasanor.entities.Shopping.Attribute;
import com.squareup.moshi.Json;
import java.util.List;

/**
 * An attribute of a stock with the terms it is offered in.
 */
public class AvailableAttribute {
    @Json(name = "attribute")
    private Attribute attribute;
    @Json(name = "available_terms")
    private List<AvailableTerm> availableTerms;

    public Attribute getAttribute() {
        return attribute;
    }

    public List<AvailableTerm> getAvailableTerms() {
        return availableTerms;
    }
}
