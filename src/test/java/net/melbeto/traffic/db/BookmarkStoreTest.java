/*
 * Tests the SQLite bookmark store through DBProcess, and reads its bookmark table directly through
 * a fresh SQLHelper. One test saves, reorders and deletes bookmarks. The other writes a version-3
 * database file by hand, so that opening the helper runs the upgrade, and then checks the copied
 * rows. Division 100 holds highways and 101 holds CCTV cameras, as the upgrade's mapping of the
 * old tables shows.
 */
package net.melbeto.traffic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns each row of the bookmark table as its columns joined with "|", ordered by sort value
     * and then by key. Opening the helper here is also what triggers the upgrade in the second
     * test.
     */
    private List<String> rows(String columns) {
        List<String> rows = new ArrayList<>();
        SQLHelper helper = new SQLHelper(app);
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT " + columns
                + " FROM bookmark ORDER BY bookmark_sort ASC, bookmark_key ASC", null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        // Closed after each read, so the test's DBProcess and later helpers do not share this
        // connection.
        helper.close();
        return rows;
    }

    @Test
    public void savesReordersFindsAndDeletesBookmarks() {
        DBProcess db = new DBProcess(app);
        // Arguments are division, id, title and subtitle. A highway is saved under 100 and a CCTV
        // camera under 101.
        db.onDBBookmarkSave(100, 12, "경부선", "부산");
        db.onDBBookmarkSave(101, 3456, "서울톨게이트", "exp");
        assertTrue(db.getBookmarkBoolean("bookmark_id", "12"));
        assertTrue(db.getBookmarkBoolean("bookmark_id", "3456"));
        // An id that was never saved reports false.
        assertFalse(db.getBookmarkBoolean("bookmark_id", "99"));

        // Read before any sort update, so the keys come back in key order: the highway first, then
        // the camera.
        List<String> keys = rows("bookmark_key");
        // Giving the camera's key sort "0" and the highway's key "1" puts the camera first, as the
        // next assertion expects.
        db.onDBBookmarkSortUpdate("0", Integer.parseInt(keys.get(1)));
        db.onDBBookmarkSortUpdate("1", Integer.parseInt(keys.get(0)));
        assertEquals(List.of("101|3456|서울톨게이트|exp", "100|12|경부선|부산"),
                rows("bookmark_div, bookmark_id, bookmark_title, bookmark_title_sub"));

        // A delete must match the division as well as the id.
        db.onDBDelete("bookmark", 100, "3456");
        assertTrue(db.getBookmarkBoolean("bookmark_id", "3456"));
        // With the matching division, 101, the camera's bookmark is removed, while the highway
        // saved under id 12 remains.
        db.onDBDelete("bookmark", 101, "3456");
        assertFalse(db.getBookmarkBoolean("bookmark_id", "3456"));
        assertTrue(db.getBookmarkBoolean("bookmark_id", "12"));
    }

    @Test
    public void upgradeFromVersionThreeCopiesOldBookmarks() {
        // Creates the file that the helper opens, using the old schema of separate highway and
        // CCTV tables.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("traffic.db"), null);
        old.execSQL("CREATE TABLE highway_bookmark (key INTEGER PRIMARY KEY, title TEXT, title_sub TEXT, reg_date TEXT, icon_num INTEGER, pos INTEGER)");
        old.execSQL("CREATE TABLE cctv_bookmark (key INTEGER PRIMARY KEY, title TEXT, reg_date TEXT, num INTEGER, div TEXT)");
        old.execSQL("INSERT INTO highway_bookmark (title, title_sub, reg_date, icon_num, pos) VALUES (?, ?, ?, ?, ?)",
                new Object[] {"서해안선", "목포", "1600000000", 3, 14});
        old.execSQL("INSERT INTO cctv_bookmark (title, reg_date, num, div) VALUES (?, ?, ?, ?)",
                new Object[] {"양재", "1600000001", 777, "exp"});
        // Version 3 makes the helper take its upgrade path the next time the database is opened.
        old.setVersion(3);
        old.close();

        // The highway's pos, 14, becomes its bookmark_id, and the camera's num, 777, becomes its
        // id. The old camera table has no subtitle, so that column comes out empty.
        assertEquals(List.of("100|14|서해안선|목포|1600000000", "101|777|양재||1600000001"),
                rows("bookmark_div, bookmark_id, bookmark_title, bookmark_title_sub, bookmark_regdate"));
        assertTrue(new DBProcess(app).getBookmarkBoolean("bookmark_id", "777"));
    }
}
