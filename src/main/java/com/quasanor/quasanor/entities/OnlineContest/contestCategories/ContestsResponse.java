package com.quasanor.quasanor.entities.OnlineContest.contestCategories;

import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * The contests, and whether the user owns a registered dog and so may take part.
 */
public class ContestsResponse {

    @Json(name = "contests")
    private Page contests;
    @Json(name = "eligibility")
    private Boolean eligibility;

    public Page getContests() {
        return contests;
    }

    public Boolean getEligibility() {
        return eligibility;
    }

    public static class Page {
        @Json(name = "data")
        private List<Contest> data;
        @Json(name = "last_page")
        private Integer lastPage;

        public List<Contest> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }
}
