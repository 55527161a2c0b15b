package com.quasanor.quasanor.entities.Shopping.combinations;

import com.quasanor.quasanor.entities.Shopping.AttributeTerm;
import com.quasanor.quasanor.entities.Shopping.Stock;
import com.squareup.moshi.Json;
import java.util.List;
import java.util.Map;

/**
 * Reply of "stock/{slug}". combinations maps an attribute name and one of its term names to the
 * terms of the other attribute that go with it.
 */
public class CombinationsResponse {
    @Json(name = "stock")
    private Stock stock;
    @Json(name = "combinations")
    private Map<String, Map<String, List<AttributeTerm>>> combinations;

    public Stock getStock() {
        return stock;
    }

    public Map<String, Map<String, List<AttributeTerm>>> getCombinations() {
        return combinations;
    }
}
