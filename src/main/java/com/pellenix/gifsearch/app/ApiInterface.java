/*
 * Declares the Tenor endpoints as Retrofit calls. Each POST sends form-encoded fields named by
 * Api's KEY_ constants, and Gson turns the JSON reply into the matching modal type. A returned
 * Call does nothing until the caller executes or enqueues it. The anonymous id field is filled by
 * the caller, for instance with the value getAnnonId returned and SharedPreferenceUtils stored.
 */
package com.pellenix.gifsearch.app;

import com.pellenix.gifsearch.modal.AnnonId;
import com.pellenix.gifsearch.modal.Category;
import com.pellenix.gifsearch.modal.SearchResult;
import com.pellenix.gifsearch.modal.SearchSuggest;
import com.pellenix.gifsearch.modal.TrendingGif;
import com.pellenix.gifsearch.modal.ViewCategory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiInterface {

    @FormUrlEncoded
    @POST(Api.URL_SEARCH)
    Call<SearchResult> performSearch(
            @Field(Api.KEY_API_KEY) String key,
            @Field(Api.KEY_QUERY) String query,
            @Field(Api.KEY_LOCALE) String locale,
            @Field(Api.KEY_CONTENT_FILTER) String contentFilter,
            @Field(Api.KEY_ANON_ID) String anon_Id,
            @Field(Api.KEY_MEDIA_FILTER) String mediaType,
            @Field(Api.KEY_AR_RANGE) String aspectRange,
            @Field(Api.KEY_LIMIT) String limit,
            @Field(Api.KEY_POS) String pos
    );

    /**
     * Unlike the other calls, the query comes before the API key here. Swapping the two strings
     * would send each under the wrong field name.
     */
    @FormUrlEncoded
    @POST(Api.URL_SEARCH_SUGGESTIONS)
    Call<SearchSuggest> getSearchSuggest(
            @Field(Api.KEY_QUERY) final String query,
            @Field(Api.KEY_API_KEY) final String key,
            @Field(Api.KEY_LOCALE) final String locale,
            @Field(Api.KEY_ANON_ID) String anonymousID,
            @Field(Api.KEY_LIMIT) String limit
    );

    @FormUrlEncoded
    @POST(Api.URL_TRENDING)
    Call<TrendingGif> getTrendingGif(
            @Field(Api.KEY_API_KEY) final String key,
            @Field(Api.KEY_LOCALE) final String locale,
            @Field(Api.KEY_ANON_ID) String anonymousID,
            @Field(Api.KEY_MEDIA_FILTER) String mediaFilter,
            @Field(Api.KEY_AR_RANGE) String aspectRatioRange,
            @Field(Api.KEY_CONTENT_FILTER) String contentFilter,
            @Field(Api.KEY_LIMIT) String limit,
            @Field(Api.KEY_POS) String position
    );

    @FormUrlEncoded
    @POST(Api.URL_CATEGORY)
    Call<Category> getCategory(
            @Field(Api.KEY_API_KEY) final String key,
            @Field(Api.KEY_LOCALE) final String locale,
            @Field(Api.KEY_ANON_ID) String anonymousID,
            @Field(Api.KEY_TYPE) String type,
            @Field(Api.KEY_CONTENT_FILTER) String contentFilter
    );

    @GET
    Call<ViewCategory> getViewCategory(
            @Url String url
    );

    /**
     * Only the API key is sent, and the reply is parsed into AnnonId.
     */
    @FormUrlEncoded
    @POST(Api.URL_ANNON_ID)
    Call<AnnonId> getAnnonId(
            @Field(Api.KEY_API_KEY) final String key
    );

}
