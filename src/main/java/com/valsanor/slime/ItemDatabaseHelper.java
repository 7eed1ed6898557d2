/*
 * Reads every row of a named table into ContentItem objects from a SQLite file in the app's
 * databases directory. loadItems opens that file read-only by path and closes it after reading.
 * onCreate and onUpgrade are empty, so the file must already exist at that path.
 */
package com.valsanor.slime;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemDatabaseHelper extends SQLiteOpenHelper {
    String defaultPath = "";
    private SQLiteDatabase database;
    private Context context;

    public ItemDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.context = context;
    }

    public List<ContentItem> loadItems(String table, String dbName) {
        List<ContentItem> items = new ArrayList<>();
        openDatabase(dbName);
        // Columns are read by position, not name: 0 is an int and 1 to 4 are strings, in the order
        // ContentItem's constructor takes them.
        Cursor cursor = database.rawQuery("SELECT * FROM " + table, null);
        // For an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            ContentItem d = new ContentItem(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4)
            );
            items.add(d);
            cursor.moveToNext();
        }
        cursor.close();
        // Closing after each load means the next loadItems call reopens the file through
        // openDatabase.
        closeDatabase();
        return items;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeDatabase() {
        // The field is not cleared after closing, so openDatabase relies on isOpen to detect the
        // closed handle.
        if (database != null) database.close();
    }

    public void openDatabase(String dbName) {
        String dbPath = context.getDatabasePath(dbName).getPath();
        // An existing handle is reused only while it is still open; the dbName argument is ignored
        // while one is open.
        if (database == null || !database.isOpen())
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
    }
}
