/*
 * Runs the bookmark table operations the list screens use: save a row, set a row's sort position,
 * delete rows by kind and id, and test whether any row matches a value. Each method creates its
 * own SQLHelper and database, runs writes inside a transaction, and closes the database before
 * returning. No connection is shared between calls, so callers need nothing but a Context.
 */
package net.melbeto.traffic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import net.melbeto.traffic.db.DBStatic.DBConst;

public class DBProcess {

    /**
     * Context handed to each new SQLHelper; kept for the object's lifetime.
     */
    private Context mContext;

	/*
	 * 생성자
	 */
    public DBProcess(Context context) {
        mContext = context;
    }

    /*
     * 북마크 저장하기
     */
    public void onDBBookmarkSave(int div, int id, String title, String subTitle){

        // Registration time in whole seconds, e.g. 1700000123456 ms becomes 1700000123; the int
        // cast holds values up to 2147483647.
        int currentSeconds = (int) (System.currentTimeMillis() / 1000);

        SQLHelper helper = new SQLHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();

        try {

            //값
            ContentValues values = new ContentValues();

            values.put(DBConst.BookmarkDiv, div);
            values.put(DBConst.BookmarkId, id);
            values.put(DBConst.BookmarkTitle, title);
            values.put(DBConst.BookmarkTitleSub, subTitle);
            // bookmark_sort is not set and stays NULL, and SQLite sorts NULL first in ascending
            // order, so the list shows new rows ahead of sorted ones.
            values.put(DBConst.BookmarkRegDate, currentSeconds);

            //입력
            db.insert(DBConst.BookmarkTABLE, null, values);

            // Without this mark, endTransaction rolls the insert back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
        helper.close();

    }

    /*
     * 북마크 순서 업데이트
     */
    public void onDBBookmarkSortUpdate(String sort, int bookmarkKey){

        SQLHelper helper = new SQLHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();

        try {
            //값
            ContentValues values = new ContentValues();
            // The column is declared INTEGER, so SQLite's type affinity stores a numeric string
            // such as "2" as the integer 2, and ORDER BY compares numbers rather than text.
            values.put(DBConst.BookmarkSort, sort);

            //업데이트
            db.update(DBConst.BookmarkTABLE,
                    values,
                    DBConst.BookmarkKey + "=" + bookmarkKey,
                    null);


            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
        helper.close();
    }

    /*
     * 삭제
     */
    public void onDBDelete(String table, int div, String id){
        SQLHelper helper = new SQLHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();

        try {

            // id is bound as text; against the INTEGER column bookmark_id, SQLite converts "15" to
            // 15 before comparing.
            String[] whereArgs = new String[] {String.valueOf(div), id};

            //삭제
            db.delete(table,
                    DBConst.BookmarkDiv + "=? AND " + DBConst.BookmarkId + "=?",
                    whereArgs);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
        helper.close();
    }

    /*
     * Boolean 값 가져오기
     */
    public boolean getBookmarkBoolean(String col, String key){

        boolean returnBoolean = false;

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(DBConst.BookmarkTABLE);

        SQLHelper helper = new SQLHelper(mContext);
        SQLiteDatabase db = helper.getReadableDatabase();

        // Only the value is bound; col is placed into the SQL as given, so it must be a real
        // column name such as DBConst.BookmarkId.
        String SQL = "SELECT * FROM " + DBConst.BookmarkTABLE + " WHERE " + col + " = ? LIMIT 1";

        Cursor c = db.rawQuery(SQL, new String[] {String.valueOf(key)});

        c.moveToNext();

        // LIMIT 1 caps the count at one, so the result is true exactly when some row has col equal
        // to key.
        if(c.getCount() > 0){
            returnBoolean = true;
        }

        c.close();
        db.close();

        return returnBoolean;
    }

}
