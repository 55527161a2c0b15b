package com.quasanor.quasanor.entities.OnlineContest.contestCategories;

import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * The contests, and whether the user owns a registered dog and so may take part.
 */
public class ContestsResponse {

    @Json(name = "contests")
    private Page<Contest> contests;
    @Json(name = "eligibility")
    private Boolean eligibility;

    public Page<Contest> getContests() {
        return contests;
    }

    public Boolean getEligibility() {
        return eligibility;
    }
}
