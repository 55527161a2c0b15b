package com.quasanor.quasanor.entities.Shopping;

import com.squareup.moshi.Json;
import java.util.List;

/**
 * A page of bill items.
 */
public class BillItems {
    @Json(name = "data")
    private List<Datum> data;
    @Json(name = "current_page")
    private Integer currentPage;
    @Json(name = "last_page")
    private Integer lastPage;

    public List<Datum> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }
}
