package stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;

/**
 * Host-side piece for Robolectric: the device's MediaStore, which Robolectric lacks. A small
 * provider over one in-memory SQLite table of media files (path, MIME type, album, date added,
 * media type) that answers the "media" authority's files, images and video URIs: insert, query,
 * update and delete, the images and video URIs seeing their own kind only. install() sets it up
 * for the running test or start.
 */
public class HostMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, bucket_display_name TEXT, date_added INTEGER, media_type INTEGER, _size INTEGER)");
        return true;
    }

    /** The media type an URI stands for (images 1, video 3), or 0 for all files. */
    private static int mediaType(Uri uri) {
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        if ("images".equals(kind)) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        return "video".equals(kind) ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : 0;
    }

    private static String where(Uri uri, String selection) {
        String kind = mediaType(uri) == 0 ? null : "media_type=?";
        if (kind == null) {
            return selection;
        }
        return selection == null ? kind : kind + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (mediaType(uri) == 0) {
            return selectionArgs;
        }
        String[] base = selectionArgs == null ? new String[0] : selectionArgs;
        String[] all = Arrays.copyOf(new String[]{String.valueOf(mediaType(uri))}, base.length + 1);
        System.arraycopy(base, 0, all, 1, base.length);
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (mediaType(uri) != 0) {
            row.put("media_type", mediaType(uri));
        }
        String path = row.getAsString(MediaStore.MediaColumns.DATA);
        if (path != null) {
            File file = new File(path);
            if (!row.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)) {
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            }
            if (!row.containsKey(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME) && file.getParentFile() != null) {
                row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
            }
            row.put(MediaStore.MediaColumns.SIZE, file.length());
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
