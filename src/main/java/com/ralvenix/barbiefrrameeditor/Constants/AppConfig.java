package com.ralvenix.barbiefrrameeditor.Constants;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/** The editor's shared state and settings. */
public class AppConfig {

    public static int selectedFilterIndex;
    public static Bitmap filterBitmap;
    public static Bitmap lastBitmap;
    /** The folder under external storage that saved pictures go to. */
    public static String folderName = "FrameEditor";

    /** The file path of a picked picture: a file Uri's path, or a content Uri's MediaStore DATA column. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already holds the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // Returns null when the provider gives no cursor or no row. The try closes the cursor
            // on every path.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
