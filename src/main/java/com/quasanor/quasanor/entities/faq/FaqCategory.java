/*
 * A named group of Faq entries, read by Moshi, and one element of FaqQuesResponse's list.
 */
package com.quasanor.quasanor.entities.faq;

import com.squareup.moshi.Json;

import java.util.List;

public class FaqCategory {

    @Json(name = "name")
    private String name;
    @Json(name = "faqs")
    private List<Faq> faqs;

    public String getName() {
        return name;
    }

    public List<Faq> getFaqs() {
        return faqs;
    }
}
