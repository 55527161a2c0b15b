package com.quasanor.quasanor.entities.OnlineContest.winners;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A contest's prize for one position, and the entries that won it.
 */
public class OnlineContestPrize {

    @Json(name = "prize")
    private Integer prize;
    @Json(name = "online_contest_winners")
    private List<Winner> onlineContestWinners;

    public Integer getPrize() {
        return prize;
    }

    public List<Winner> getOnlineContestWinners() {
        return onlineContestWinners;
    }
}
