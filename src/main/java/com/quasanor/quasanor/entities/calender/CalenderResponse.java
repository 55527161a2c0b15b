/*
 * Wraps dog_events as a plain DogEvent list with no paging; null if the key is missing.
 */
package com.quasanor.quasanor.entities.calender;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The events of one year.
 */
public class CalenderResponse {

    @Json(name = "dog_events")
    private List<DogEvent> dogEvents;

    public List<DogEvent> getDogEvents() {
        return dogEvents;
    }
}
