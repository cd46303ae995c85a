/*
 * Gson target for one category response: @SerializedName maps the snake_case JSON keys
 * sticker_packs and android_play_store_link onto these fields.
 */
package com.bralebex.stickers.soccer.model;

import com.bralebex.stickers.soccer.whatsapp.StickerPack;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {
    /**
     * When the key is missing from the JSON, Gson leaves this null, so getStickerPackList can
     * return null.
     */
    @SerializedName("sticker_packs")
    private List<StickerPack> stickerPackList;

    @SerializedName("android_play_store_link")
    private String androidPlayStoreLink;

    public List<StickerPack> getStickerPackList() {
        return stickerPackList;
    }

    public void setStickerPackList(List<StickerPack> stickerPackList) {
        this.stickerPackList = stickerPackList;
    }

    public String getAndroidPlayStoreLink() {
        return androidPlayStoreLink;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }
}
