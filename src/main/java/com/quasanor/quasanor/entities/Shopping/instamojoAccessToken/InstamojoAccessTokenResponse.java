/*
 * Holds just the access_token string from the token reply; null if the key is absent.
 */
package com.quasanor.quasanor.entities.Shopping.instamojoAccessToken;

import com.squareup.moshi.Json;

public class InstamojoAccessTokenResponse {
    @Json(name = "access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
