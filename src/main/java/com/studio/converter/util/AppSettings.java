package com.studio.converter.util;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * App-wide state that outlives the screens, and the permission requests of the source chooser.
 */
public class AppSettings {

    private static final int PERMISSION_REQUEST = 1;

    /** The tool the tool screen opens: 1 images to GIF, 2 video to GIF, ... 9 filter (see R.array.tool_names). */
    public static int toolType;

    /** Taps of the gallery card in the current round of three; the round starts again at 1. */
    public static int galleryTapCount = 1;

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST);
    }

    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
    }
}
