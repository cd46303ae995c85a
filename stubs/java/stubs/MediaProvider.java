package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the device's media provider (authority "media"), which Robolectric lacks. It keeps
 * rows in memory with the "_data" column alone: insert into a collection, query a row, and delete
 * a collection's rows by "_data=?".
 */
public class MediaProvider extends ContentProvider {
    private final Map<String, String> rows = new HashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, ++lastId);
        rows.put(row.toString(), values.getAsString("_data"));
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
        if (rows.containsKey(uri.toString())) {
            cursor.newRow().add("_data", rows.get(uri.toString()));
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<Map.Entry<String, String>> it = rows.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> row = it.next();
            String key = row.getKey();
            // Unlike the real media provider, which evaluates the selection clause, this stub
            // ignores the selection text and only compares each row's _data with the first
            // argument, for rows directly under the given collection.
            if (key.substring(0, key.lastIndexOf('/')).equals(uri.toString()) && row.getValue().equals(selectionArgs[0])) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
