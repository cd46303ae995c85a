/*
 * Checks and requests both external storage permissions together: verifyPermissions is true only
 * when neither write nor read is denied, and requestPermissions asks for both at once under
 * request code 0, which the activity gets back in onRequestPermissionsResult.
 */
package com.bralebex.stickers.soccer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class RequestPermissionsHelper {

    private final static int CODE_REQUEST_WRITE_READ_EXTERNAL_STORAGE = 0;

    public static boolean verifyPermissions(Context context) {
        int permissionWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Testing against DENIED works because checkSelfPermission returns only GRANTED or DENIED.
        return permissionWrite != PackageManager.PERMISSION_DENIED && permissionRead != PackageManager.PERMISSION_DENIED;
    }

    public static void requestPermissions(Activity activity) {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                CODE_REQUEST_WRITE_READ_EXTERNAL_STORAGE
        );
    }
}
