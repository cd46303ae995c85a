/*
 * Static helpers for sticker files that share no state: they write bitmaps as PNG into a tmp
 * subfolder, make random pack identifiers, create the app's sticker folder with an empty
 * contents.json, read streams into bytes, delete or measure folder trees recursively and look up
 * MediaStore paths. The sticker folder path comes from Constants; other paths are passed in by
 * callers.
 */
package com.bralebex.stickers.soccer.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bralebex.stickers.soccer.constants.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Random;

public class FileUtils {
    /**
     * Writes the bitmap as PNG to rootPath/tmp/filename, replacing any file of that name.
     * Exceptions are logged, and null is returned in place of the Uri.
     */
    public static Uri saveFile(String rootPath, Bitmap bitmap, String filename) {
        // mkdirs also creates missing parents, and its result is ignored; a failure shows up as
        // the stream open below throwing.
        File tmpDir = new File(rootPath + "/tmp/");
        tmpDir.mkdirs();
        File tmpFile = new File(tmpDir, filename);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(tmpFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(tmpFile);
    }

    public static String generateRandomIdentifier() {
        Random RANDOM = new Random();
        final String ALLOWED_CHARACTERS = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        // Each of the 20 characters is drawn uniformly from 36, so there are 36^20 possible
        // identifiers; nothing checks for a repeat.
        for (int i = 0; i < Constants.STICKER_PACK_IDENTIFIER_LENGHT; i++)
            sb.append(ALLOWED_CHARACTERS.charAt(RANDOM.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    public static void initializeDirectories(Context context) {
        File folder = new File(context.getFilesDir() + Constants.STICKERS_DIRECTORY_PATH);
        // Only a missing folder triggers the seeding; if the folder exists without contents.json,
        // nothing is written.
        if (!folder.exists()) {
            folder.mkdir();
            try {
                PrintWriter writer = new PrintWriter(context.getFilesDir() + Constants.STICKERS_DIRECTORY_PATH + "/" + "contents.json");
                writer.write("{" +
                        "\"androidPlayStoreLink\": \"\"," +
                        "\"iosAppStoreLink\": \"\"," +
                        "\"stickerPacks\": [" +
                        " ]" +
                        "}");
                writer.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads until read returns -1 and copies only len bytes per pass, so a short final read adds
     * no stale buffer bytes; the caller still owns and closes the stream.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    static void deleteFolder(String folderPath) {
        File mainFolder = new File(folderPath);
        if (mainFolder.exists()) {
            // Children are removed first because File.delete fails on a non-empty directory;
            // subfolders recurse the same way.
            for (File file : mainFolder.listFiles()) {
                if (file.isDirectory()) {
                    deleteFolder(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        mainFolder.delete();
    }

    public static void deleteFile(String filePath, Context context) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        // Also removes any row in the external audio MediaStore table whose DATA column equals
        // this path.
        context
                .getContentResolver()
                .delete(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns.DATA + "=?",
                        new String[]{filePath});
    }

    public static String getImageRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.moveToFirst() ? cursor.getString(column_index) : null;
            } else return contentUri.getPath();
        } finally {
            // The finally block closes the cursor on every return, including when
            // getColumnIndexOrThrow throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public static String getFolderSizeLabel(String filePath) {
        File file = new File(filePath);
        // Each division truncates: 1,600,000 bytes gives 1562 KB, which is at least 1024, so the
        // label is "1 MB"; 900,000 bytes gives "878 KB".
        long size = getFolderSize(file) / 1024; // Get size and convert bytes into Kb.
        if (size >= 1024) {
            return (size / 1024) + " MB";
        } else {
            return size + " KB";
        }
    }

    /**
     * A directory counts only the summed lengths of the files under it, not its own entry.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                size += getFolderSize(child);
            }
        } else {
            size = file.length();
        }
        return size;
    }
}
