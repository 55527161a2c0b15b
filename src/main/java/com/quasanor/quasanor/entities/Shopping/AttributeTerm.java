package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

/**
 * One value of an attribute, such as "XL" of "Size".
 */
public class AttributeTerm {
    @Json(name = "name")
    private String name;
    @Json(name = "attribute")
    private Attribute attribute;

    public String getName() {
        return name;
    }

    public Attribute getAttribute() {
        return attribute;
    }
}
