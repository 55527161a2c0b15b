/*
 * Singleton that stores a NewsResponse in SharedPreferences as Moshi JSON under NEWS_RESPONSE.
 * getNews reads it back, and deleteNews removes it. If parsing throws an IOException, getNews
 * returns a new NewsResponse instead of the stored one.
 */
package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;
import android.util.Log;

import com.quasanor.quasanor.entities.news.NewsResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class NewsManager {

    private static NewsManager INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    private NewsManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    /**
     * Created on the first call only; later prefs arguments are ignored.
     */
    public static synchronized NewsManager getNewsInstance(SharedPreferences prefs) {
        if (INSTANCE == null) {
            INSTANCE = new NewsManager(prefs);
        }
        return INSTANCE;
    }

    public void saveNews(NewsResponse newsResponse) {
        Moshi moshi = new Moshi.Builder()
                .build();
        JsonAdapter<NewsResponse> jsonAdapter = moshi.adapter(NewsResponse.class);
        String json = jsonAdapter.toJson(newsResponse);
        // commit blocks until the JSON is written to disk.
        editor.putString("NEWS_RESPONSE", json).commit();

    }

    public void deleteNews() {
        editor.remove("NEWS_RESPONSE").commit();
    }

    public NewsResponse getNews() {
        String news = prefs.getString("NEWS_RESPONSE", "");
        // Logs the whole stored JSON at debug level on every read.
        Log.d("Fabric", "getNews: "+news);
        Moshi moshi = new Moshi.Builder()
                .build();
        JsonAdapter<NewsResponse> jsonAdapter = moshi.adapter(NewsResponse.class);
        // Kept only if fromJson throws an IOException; otherwise the parsed result replaces it.
        NewsResponse newsResponse = new NewsResponse();
        try {
            newsResponse = jsonAdapter.fromJson(news);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newsResponse;
    }

}
