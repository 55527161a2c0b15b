/*
 * Pairs an Attribute with the term this variation takes, e.g. Size with XL; the term also carries
 * its own Attribute.
 */
package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

public class StockVariationMeta {
    @Json(name = "attribute")
    private Attribute attribute;
    @Json(name = "attribute_term")
    private AttributeTerm attributeTerm;

    public Attribute getAttribute() {
        return attribute;
    }

    public AttributeTerm getAttributeTerm() {
        return attributeTerm;
    }
}
