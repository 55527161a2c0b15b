/*
 * Pairs a winning position with the entries holding it; participant is a list, so one position can
 * hold zero, one or several Datum entries.
 */
package com.quasanor.quasanor.entities.OnlineContest.winners;

import com.quasanor.quasanor.entities.OnlineContest.Datum;
import com.squareup.moshi.Json;

import java.util.List;

public class Winner {

    @Json(name = "position")
    private Integer position;
    @Json(name = "participant")
    private List<Datum> participant;

    public Integer getPosition() {
        return position;
    }

    public List<Datum> getParticipant() {
        return participant;
    }
}
