/*
 * Stores quiz attempts in a SQLite file and reads them back as history list items.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import entries.TextItem;

/**
 * The history of attempts: table "result" (date, time, exam_result), newest first when read.
 */
public final class HistoryDbHelper extends SQLiteOpenHelper {
    public final SQLiteDatabase database;

    public HistoryDbHelper(Context context) {
        super(context, "history.db", null, 1);
        // Opening the writable database here runs onCreate when the file is new, so getResults can
        // query right away.
        database = getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE result (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, time TEXT, exam_result TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final ArrayList getResults() {
        ArrayList items = new ArrayList();
        Cursor cursor = database.query("result", null, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            // Column indexes follow the CREATE order: 0 id, 1 date, 2 time, 3 exam_result. The id
            // becomes the extra, so row 7 shows as "#7".
            items.add(new TextItem(cursor.getString(1), cursor.getString(2), cursor.getString(3), "#" + cursor.getInt(0)));
        }
        cursor.close();
        return items;
    }
}
