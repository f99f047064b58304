/*
 * Builds the Retrofit client for the Tenor API and holds the endpoint paths and form field names
 * that ApiInterface's annotations refer to. getApiInterface builds a new OkHttp client and
 * Retrofit instance on every call, and nothing is cached between calls. The base URL comes from
 * the "api.url" system property and falls back to URL_ROOT.
 */
package com.pellenix.gifsearch.app;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    /**
     * Retrofit requires a base URL that ends in a slash, and the paths below have no leading
     * slash, so they resolve under this root.
     */
    public static final String URL_ROOT = "https://api.tenor.com/";

    public static final String URL_SEARCH = "v1/search";
    public static final String URL_SEARCH_SUGGESTIONS = "v1/search_suggestions";
    public static final String URL_TRENDING = "v1/trending";
    public static final String URL_CATEGORY = "v1/categories";
    public static final String URL_ANNON_ID = "v1/anonid";

    // Form field keys used by the API requests
    public static final String KEY_AR_RANGE = "ar_range";
    public static final String KEY_ANON_ID = "anon_id";
    public static final String KEY_POS = "pos";
    public static final String KEY_TYPE = "type";
    public static final String KEY_LIMIT = "limit";
    public static final String KEY_MEDIA_FILTER = "media_filter";
    public static final String KEY_API_KEY = "key";
    public static final String KEY_CONTENT_FILTER = "contentfilter";
    public static final String KEY_QUERY = "q";
    public static final String KEY_LOCALE = "locale";

    /**
     * Connects and reads may each wait up to two minutes; a write may wait one minute.
     */
    private static Retrofit getClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .build();

        // If the "api.url" system property is set, it replaces URL_ROOT as the base, so every
        // relative endpoint path resolves against that property instead.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("api.url", URL_ROOT))
                .client(client)
                .build();
    }

    /**
     * Each call builds a new client and proxy, so callers that want to reuse connections should
     * keep the returned interface.
     */
    public static ApiInterface getApiInterface() {
        return getClient().create(ApiInterface.class);
    }

    public static String getApiKey() {
        return "YOUR_TENOR_API_KEY";
    }
}
