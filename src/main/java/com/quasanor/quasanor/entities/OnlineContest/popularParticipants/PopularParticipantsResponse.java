/*
 * Gives two views of contest entries of the same Datum type: a paged list under participants,
 * whose Page also carries the last page number, and a plain unpaged list under
 * popular_participants.
 */
package com.quasanor.quasanor.entities.OnlineContest.popularParticipants;

import com.quasanor.quasanor.entities.OnlineContest.Datum;
import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of contest entries, with the most voted entries beside it.
 */
public class PopularParticipantsResponse {

    @Json(name = "participants")
    private Page<Datum> participants;
    @Json(name = "popular_participants")
    private List<Datum> popularParticipants;

    public Page<Datum> getParticipants() {
        return participants;
    }

    public List<Datum> getPopularParticipants() {
        return popularParticipants;
    }
}
