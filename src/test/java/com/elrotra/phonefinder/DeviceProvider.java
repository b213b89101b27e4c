/*
 * Stands in for a content provider in tests: register installs this class under each authority and
 * empties the shared maps, put files rows under a URI string, and query, delete and count read
 * them back. Both maps are static, so every registered authority shares one store until the next
 * register.
 */
package com.elrotra.phonefinder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The phone's own providers (contacts, SMS, call log, media), which Robolectric lacks: the rows a
 * test puts under a URI are what a query of it returns, and a delete removes them.
 */
public class DeviceProvider extends ContentProvider {

    static final Map<String, String[]> columns = new HashMap<String, String[]>();
    /**
     * Rows per URI string; put appends, so two puts on one URI add up.
     */
    static final Map<String, List<Object[]>> rows = new HashMap<String, List<Object[]>>();

    public static void register(String... authorities) {
        columns.clear();
        rows.clear();
        for (String authority : authorities) {
            Robolectric.setupContentProvider(DeviceProvider.class, authority);
        }
    }

    public static void put(Uri uri, String[] names, Object[]... values) {
        columns.put(uri.toString(), names);
        rows.computeIfAbsent(uri.toString(), k -> new ArrayList<Object[]>()).addAll(java.util.Arrays.asList(values));
    }

    public static int count(Uri uri) {
        int count = 0;
        for (Map.Entry<String, List<Object[]>> entry : rows.entrySet()) {
            // Prefix match on the URI string: a parent URI also counts rows stored under longer
            // child URIs, such as a contact's photo URI under the contacts URI.
            count += entry.getKey().startsWith(uri.toString()) ? entry.getValue().size() : 0;
        }
        return count;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] names = columns.get(uri.toString());
        MatrixCursor cursor = new MatrixCursor(projection);
        // Only an exact URI match has rows; any other URI yields an empty cursor with the
        // requested columns.
        for (Object[] row : rows.getOrDefault(uri.toString(), new ArrayList<Object[]>())) {
            Object[] picked = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Each requested column is looked up by name among the names given to put, so the
                // projection can reorder or subset the stored columns.
                picked[i] = row[java.util.Arrays.asList(names).indexOf(projection[i])];
            }
            cursor.addRow(picked);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = count(uri);
        // Removes by the same prefix rule as count, ignoring the selection, and reports the count
        // taken just before.
        rows.keySet().removeIf(key -> key.startsWith(uri.toString()));
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
