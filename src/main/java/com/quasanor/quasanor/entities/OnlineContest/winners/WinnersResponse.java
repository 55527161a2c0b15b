package com.quasanor.quasanor.entities.OnlineContest.winners;

import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.squareup.moshi.Json;

/**
 * A contest whose prizes carry their winners.
 */
public class WinnersResponse {

    @Json(name = "contest")
    private Contest contest;

    public Contest getContest() {
        return contest;
    }
}
