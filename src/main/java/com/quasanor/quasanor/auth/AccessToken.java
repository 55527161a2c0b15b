package com.quasanor.quasanor.auth;

import com.squareup.moshi.Json;

/**
 * The bearer token that login and register return.
 */
public class AccessToken {

    @Json(name = "access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
