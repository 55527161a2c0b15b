/*
 * Holds one calendar entry that Moshi reads from JSON, with each snake_case key mapped to a field
 * by @Json. Nothing here parses the date or the HTML, so callers get the raw strings.
 */
package com.quasanor.quasanor.entities.calender;

import com.squareup.moshi.Json;

/**
 * A dog show or event. eventAt is "yyyy-MM-dd HH:mm:ss"; description and contact are HTML.
 */
public class DogEvent {

    @Json(name = "title")
    private String title;
    @Json(name = "venue")
    private String venue;
    @Json(name = "event_at")
    private String eventAt;
    @Json(name = "description")
    private String description;
    @Json(name = "image")
    private String image;
    @Json(name = "url")
    private String url;
    @Json(name = "contact")
    private String contact;
    /**
     * The coordinates are boxed, so a missing or null coordinate stays null instead of becoming
     * 0.0, which would be a real point. Callers must check for null before using it as a location.
     */
    @Json(name = "latitude")
    private Double latitude;
    @Json(name = "longitude")
    private Double longitude;

    public String getTitle() {
        return title;
    }

    public String getVanue() {
        return venue;
    }

    public String getEventAt() {
        return eventAt;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getContact() {
        return contact;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
