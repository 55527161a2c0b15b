package com.quasanor.quasanor.entities;

import com.squareup.moshi.Json;

/**
 * The current Android release from "app/android/info".
 */
public class AppInfo {
    @Json(name = "version_code")
    private Integer versionCode;

    public Integer getVersionCode() {
        return versionCode;
    }
}
