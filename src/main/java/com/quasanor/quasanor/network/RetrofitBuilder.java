package com.quasanor.quasanor.network;

import com.quasanor.quasanor.auth.TokenManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the API services. The base URL is read from the system property quasanor.base_url each
 * time a service is made, so a test or the start can point the app at another port.
 */
public class RetrofitBuilder {

    public static final String BASE_URL_PROPERTY = "quasanor.base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Accept", "application/json").build()))
            .build();

    /**
     * Always ends with "/", because ApiService paths are relative.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit build(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();
    }

    public static <T> T createService(Class<T> service) {
        return build(client).create(service);
    }

    /**
     * The token is read on every request, so a service made before sign-in sends the token
     * saved later.
     */
    public static <T> T createServiceWithAuth(Class<T> service, final TokenManager tokenManager) {
        OkHttpClient authClient = client.newBuilder()
                .addInterceptor(chain -> {
                    String token = tokenManager.getToken().getAccessToken();
                    Request request = chain.request();
                    if (token != null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return build(authClient).create(service);
    }
}
