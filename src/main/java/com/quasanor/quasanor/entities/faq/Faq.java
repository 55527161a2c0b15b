/*
 * One FAQ entry that Moshi reads, nested under a FaqCategory. The two lists come from faq_answers
 * and faq_voices, one FaqVoice per language.
 */
package com.quasanor.quasanor.entities.faq;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A question, its video answers and its spoken answers by language.
 */
public class Faq {

    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    /**
     * Null when the key is absent, so callers must check before iterating either list.
     */
    @Json(name = "faq_answers")
    private List<FaqAnswer> faqAnswers;
    @Json(name = "faq_voices")
    private List<FaqVoice> faqVoices;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<FaqAnswer> getFaqAnswers() {
        return faqAnswers;
    }

    public List<FaqVoice> getFaqVoices() {
        return faqVoices;
    }
}
