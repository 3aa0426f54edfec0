/*
 * Resolves a content or file Uri to a local path, copying the content into the app cache when
 * needed.
 */
package com.zalvorix.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a file path that can be read and uploaded. A file Uri gives its own
 * path; the content of any other Uri is copied into the cache folder under its display name.
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        String name = uri.getLastPathSegment();
        // The provider's display name replaces the last path segment when present; a failed query
        // just keeps that fallback.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                name = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getName drops any directory part of the name so the copy stays in the cache folder; a
        // later copy with the same name overwrites it.
        File file = new File(context.getCacheDir(), new File(name == null ? "file" : name).getName());
        // If openInputStream returns null, the read throws NullPointerException, which the
        // RuntimeException branch catches, so the method returns null just as on an I/O failure.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
