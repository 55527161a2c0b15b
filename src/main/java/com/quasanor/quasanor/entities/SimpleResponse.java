package com.quasanor.quasanor.entities;

import com.squareup.moshi.Json;
import java.util.List;
import java.util.Map;

/**
 * The common reply. Endpoints reuse its text fields for their own values (a cart size in
 * responseCode, a checksum or an id in message). A 422 body carries message and errors.
 */
public class SimpleResponse {
    @Json(name = "message")
    private String message;
    @Json(name = "result")
    private String result;
    @Json(name = "status")
    private String status;
    @Json(name = "error_code")
    private String errorCode;
    @Json(name = "response_code")
    private String responseCode;
    @Json(name = "errors")
    private Map<String, List<String>> errors;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Map<String, List<String>> getErrors() {
        return errors;
    }
}
