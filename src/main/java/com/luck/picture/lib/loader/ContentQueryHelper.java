/*
 * Static helper that passes a content query, with its arguments in a Bundle, straight to a
 * ContentResolver.
 */
package com.luck.picture.lib.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Low level content query functionality.
 */
public final class ContentQueryHelper {

    /**
     * Uses the Bundle overload of ContentResolver.query, available from API 26, with no
     * cancellation signal. The returned cursor may be null, and the caller must close it.
     */
    public static Cursor query(ContentResolver contentResolver, Uri uri,
                               String[] projection, Bundle queryArgs) {
        return contentResolver.query(uri, projection, queryArgs, null);
    }

}
