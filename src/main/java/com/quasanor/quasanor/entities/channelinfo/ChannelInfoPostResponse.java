package com.quasanor.quasanor.entities.channelinfo;

import com.squareup.moshi.Json;

/**
 * The video channel's info. A missing count reads as 0.
 */
public class ChannelInfoPostResponse {

    @Json(name = "subscriber_count")
    private int subscriberCount;

    public int getSubscriberCount() {
        return subscriberCount;
    }
}
