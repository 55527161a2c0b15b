package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;

/**
 * A variation attribute such as "Size".
 */
public class Attribute {
    @Json(name = "name")
    private String name;

    public String getName() {
        return name;
    }
}
