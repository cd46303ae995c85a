package com.bralebex.stickers.soccer.whatsapp;

/**
 * One entry of "sticker_packs"; Gson fills the fields from the JSON keys of the same name.
 */
public class StickerPack {
    private String name;

    private String publisher;

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }
}
