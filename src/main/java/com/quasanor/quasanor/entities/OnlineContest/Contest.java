/*
 * Holds an online contest read by Moshi through its @Json names. Dates stay as strings, and counts
 * and flags are boxed types, so a missing key leaves null rather than 0 or false. Any date or
 * count arithmetic must parse and null-check these values first.
 */
package com.quasanor.quasanor.entities.OnlineContest;

import com.quasanor.quasanor.entities.OnlineContest.winners.OnlineContestPrize;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * An online photo contest. Status is "Upcoming", "Ongoing" or "Closed"; dates are
 * "yyyy-MM-dd HH:mm:ss".
 */
public class Contest {

    @Json(name = "contest_id")
    private String contestId;
    @Json(name = "slug")
    private String slug;
    @Json(name = "name")
    private String name;
    @Json(name = "image")
    private String image;
    @Json(name = "description")
    private String description;
    @Json(name = "status")
    private String status;
    @Json(name = "start_date")
    private String startDate;
    @Json(name = "end_date")
    private String endDate;
    /**
     * Both counts are boxed Integers that may be null, so check them before doing arithmetic with
     * them.
     */
    @Json(name = "maximum_participants")
    private Integer maximumParticipants;
    @Json(name = "enrolled_participants")
    private Integer enrolledParticipants;
    @Json(name = "is_active")
    private Boolean isActive;
    /**
     * The result_declare flag, read through getResutDeclare. It is null when the key is absent.
     */
    @Json(name = "result_declare")
    private Boolean resultDeclare;
    @Json(name = "online_contest_prizes")
    private List<OnlineContestPrize> onlineContestPrizes;

    public String getContestId() {
        return contestId;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getMaximumParticipants() {
        return maximumParticipants;
    }

    public Integer getEnrolledParticipants() {
        return enrolledParticipants;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public List<OnlineContestPrize> getOnlineContestPrizes() {
        return onlineContestPrizes;
    }

    /**
     * The method name differs from the field; callers use getResutDeclare as it is spelled.
     */
    public Boolean getResutDeclare() {
        return resultDeclare;
    }
}
