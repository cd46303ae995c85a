/*
 * Builds the Retrofit client that decodes JSON with Gson and maps each pack category to its
 * interface method. MainActivity creates one client and calls getPacks on each selection, getting
 * back a Call that has not been sent yet.
 */
package com.bralebex.stickers.soccer.api;

import com.bralebex.stickers.soccer.BuildConfig;
import com.bralebex.stickers.soccer.constants.PackTypeEnum;
import com.bralebex.stickers.soccer.model.Content;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The system property server.base.url, when set, points the app at another content server.
     */
    public static ApiInterface create() {
        // The system property wins over the build-time URL, and Retrofit requires the URL to end
        // with '/'.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("server.base.url", BuildConfig.SERVER_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static Call<Content> getPacks(ApiInterface api, PackTypeEnum type) {
        // A null type throws NullPointerException here, because Java switches on enums cannot
        // accept null.
        switch (type) {
            case NEW: return api.getPacksNew();
            case ANIMATED: return api.getPacksAnimated();
            case ENGLAND: return api.getPacksEngland();
            case SPAIN: return api.getPacksSpain();
            case GERMANY: return api.getPacksGermany();
            case ITALY: return api.getPacksItaly();
            case FRANCE: return api.getPacksFrance();
            case PORTUGAL: return api.getPacksPortugal();
            case AMERICA: return api.getPacksAmerica();
            case OTHERS: return api.getPacksOthers();
            case NATIONS: return api.getPacksNations();
            case TURKEY: return api.getPacksTurkey();
            // Every constant not listed above lands here; ApiClientTest shows it requests ucl2021.
            default: return api.getPacksChampions2021();
        }
    }
}
