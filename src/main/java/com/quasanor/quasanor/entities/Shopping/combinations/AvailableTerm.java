/*
 * Wraps one attribute_term; its getter is named getAttributeTermC, so callers must use that exact
 * name.
 */
package com.quasanor.quasanor.entities.Shopping.combinations;

import com.quasanor.quasanor.entities.Shopping.AttributeTerm;
import com.squareup.moshi.Json;

public class AvailableTerm {
    @Json(name = "attribute_term")
    private AttributeTerm attributeTerm;

    public AttributeTerm getAttributeTermC() {
        return attributeTerm;
    }
}
