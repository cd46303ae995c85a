/*
 * Holds the pack identifier length and the sticker folder name shared by the file helpers.
 */
package com.bralebex.stickers.soccer.constants;

import android.os.Environment;

public class Constants {
    public static final int STICKER_PACK_IDENTIFIER_LENGHT = 20;
    public static final String STICKERS_DIRECTORY_PATH = "/soccerStickers/";
    /**
     * Resolved once at class load; FileUtils instead joins the short path with the app's files
     * directory.
     */
    public static final String STICKERS_DIRECTORY_PATH_FULL = Environment.getExternalStorageDirectory() + STICKERS_DIRECTORY_PATH;
}
