package com.quasanor.quasanor.network;

import com.quasanor.quasanor.entities.youtube.YouTubeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * YouTube Data API search. The caller passes the full endpoint URL, so the base URL is unused.
 */
public interface YouTubeService {

    @GET
    Call<YouTubeResponse> fetch(@Url String url, @Query("part") String part, @Query("channelId") String channelId,
                                @Query("maxResults") String maxResults, @Query("q") String q,
                                @Query("order") String order, @Query("pageToken") String pageToken,
                                @Query("key") String key);
}
