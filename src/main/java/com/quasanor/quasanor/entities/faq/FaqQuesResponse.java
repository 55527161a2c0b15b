/*
 * The top of the FAQ reply: Moshi reads faq_categories into FaqCategory objects, each holding its
 * own Faq list.
 */
package com.quasanor.quasanor.entities.faq;

import com.squareup.moshi.Json;

import java.util.List;

public class FaqQuesResponse {

    @Json(name = "faq_categories")
    private List<FaqCategory> faqCategories;

    public List<FaqCategory> getFaqCategories() {
        return faqCategories;
    }
}
