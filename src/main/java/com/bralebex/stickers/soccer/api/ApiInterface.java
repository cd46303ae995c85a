/*
 * Declares Retrofit GET calls, one per pack category, each fetching a JSON file resolved against
 * the base URL of the Retrofit instance and converting it into a Content holding that category's
 * sticker pack list.
 */
package com.bralebex.stickers.soccer.api;

import com.bralebex.stickers.soccer.model.Content;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {
    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it.
     */
    @GET("new.json")
    Call<Content> getPacksNew();
    @GET("animated.json")
    Call<Content> getPacksAnimated();
    @GET("others.json")
    Call<Content> getPacksOthers();
    @GET("nations.json")
    Call<Content> getPacksNations();
    @GET("america.json")
    Call<Content> getPacksAmerica();
    @GET("england.json")
    Call<Content> getPacksEngland();
    @GET("spain.json")
    Call<Content> getPacksSpain();
    @GET("germany.json")
    Call<Content> getPacksGermany();
    @GET("italy.json")
    Call<Content> getPacksItaly();
    @GET("france.json")
    Call<Content> getPacksFrance();
    @GET("portugal.json")
    Call<Content> getPacksPortugal();
    @GET("turkey.json")
    Call<Content> getPacksTurkey();
    @GET("ucl2021.json")
    Call<Content> getPacksChampions2021();
}
