package com.quasanor.quasanor.entities;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * One page of a paged list: its items and the number of the last page.
 */
public class Page<T> {
    @Json(name = "data")
    private List<T> data;
    @Json(name = "last_page")
    private Integer lastPage;

    public List<T> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }
}
