/*
 * One spoken answer of a Faq, pairing a language with its voice value; both are read as plain
 * strings.
 */
package com.quasanor.quasanor.entities.faq;

import com.squareup.moshi.Json;

public class FaqVoice {

    @Json(name = "language")
    private String language;
    @Json(name = "voice")
    private String voice;

    public String getLanguage() {
        return language;
    }

    public String getVoice() {
        return voice;
    }
}
