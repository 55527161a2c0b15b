package com.quasanor.quasanor.entities.OnlineContest.popularParticipants;

import com.quasanor.quasanor.entities.OnlineContest.Datum;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of contest entries, with the most voted entries beside it.
 */
public class PopularParticipantsResponse {

    @Json(name = "participants")
    private Page participants;
    @Json(name = "popular_participants")
    private List<Datum> popularParticipants;

    public Page getParticipants() {
        return participants;
    }

    public List<Datum> getPopularParticipants() {
        return popularParticipants;
    }

    public static class Page {
        @Json(name = "data")
        private List<Datum> data;
        @Json(name = "last_page")
        private Integer lastPage;

        public List<Datum> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }
}
