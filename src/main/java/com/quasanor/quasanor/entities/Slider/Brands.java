package com.quasanor.quasanor.entities.Slider;

import com.squareup.moshi.Json;
import java.util.List;

public class Brands {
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
