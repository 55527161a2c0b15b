/*
 * Wraps the free_dogs key as a Page of freeDogs Datum listings, read by Moshi.
 */
package com.quasanor.quasanor.entities.freeDogs;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

public class FreeDogsResponse {

    @Json(name = "free_dogs")
    private Page<Datum> freeDogs;

    public Page<Datum> getFreeDogs() {
        return freeDogs;
    }
}
