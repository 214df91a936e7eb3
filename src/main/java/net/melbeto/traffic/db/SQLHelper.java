/*
 * Opens the app's SQLite file at schema version 4 and makes sure the bookmark table exists. A
 * fresh install creates the table in onCreate. A device at an earlier version creates the same
 * table in onUpgrade, then copies each row of the older highway and CCTV bookmark tables into it,
 * tagging each with its kind. The open helper runs one of these two callbacks the first time the
 * database is opened at this version.
 */
package net.melbeto.traffic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.melbeto.traffic.db.DBStatic.DBConst;
import net.melbeto.traffic.lib.ConstCommon;

public class SQLHelper extends SQLiteOpenHelper implements ConstCommon {
    private static final String DATABASE_NAME = "traffic.db";
    /**
     * Raising this number makes the platform call onUpgrade with the stored old number on the next
     * open.
     */
    private static final int DATABASE_VERSION = 4;

    public SQLHelper(Context context) {
        //생성자
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //테이블 생성
        String query;
        
        // Matches the statement in onUpgrade, so new and upgraded installs end with the same
        // bookmark schema; AUTOINCREMENT keys start at 1 and are not reused.
        query = "CREATE TABLE bookmark (bookmark_key INTEGER PRIMARY KEY AUTOINCREMENT"
        		+ " ,bookmark_id INTEGER"
        		+ " ,bookmark_div INTEGER"
        		+ " ,bookmark_sort INTEGER"
        		+ " ,bookmark_title TEXT"
        		+ " ,bookmark_title_sub TEXT"
        		+ " ,bookmark_regdate TEXT"
        		+ " );";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVers, int newVers) {
        //업그레이드

    	String query;
    	
    	// A device at version 3 or lower runs this block once; a device already at 4 skips it.
    	if (oldVers < 4) {
	        /*
	         * 북마크 장소 추가
	         */
	        query = "CREATE TABLE bookmark (bookmark_key INTEGER PRIMARY KEY AUTOINCREMENT"
	        		+ " ,bookmark_id INTEGER"
	        		+ " ,bookmark_div INTEGER"
	        		+ " ,bookmark_sort INTEGER"
	        		+ " ,bookmark_title TEXT"
	        		+ " ,bookmark_title_sub TEXT"
	        		+ " ,bookmark_regdate TEXT"
	        		+ " );";
	
	        db.execSQL(query);
	        
	        // 기존 북마크 복사하기
	        Cursor c;
	        
	        // 고속도로
	        query = "SELECT * FROM highway_bookmark";
	        c = db.rawQuery(query, null);
	        
	        // moveToFirst is false for an empty table, so nothing is copied. Otherwise the loop
	        // runs getCount times and advances one row at the end of each pass.
	        if(c.moveToFirst()) {
		        for(int x = 0; x < c.getCount(); x++) {
			        try{
		                // Each row's insert is a transaction nested inside the one the open helper
		                // wraps around onUpgrade.
		                db.beginTransaction();
		
		                //값
		                ContentValues values = new ContentValues();
		
		                // Copied highway bookmarks get BOOKMARK_DIV_HIGHWAY and CCTV ones
		                // BOOKMARK_DIV_CCTV, which BookmarkDSLV checks to choose the CCTV icon.
		                values.put("bookmark_div", BOOKMARK_DIV_HIGHWAY);
		                // pos becomes bookmark_id. bookmark_sort stays NULL, so copied rows are
		                // ordered only by their registration date until the user drags one.
		                values.put("bookmark_id", c.getString(c.getColumnIndex(DBConst.HighwayPos)));
		                values.put("bookmark_title", c.getString(c.getColumnIndex(DBConst.HighwayTitle)));
		                values.put("bookmark_title_sub", c.getString(c.getColumnIndex(DBConst.HighwayTitleSub)));
		                values.put("bookmark_regdate", c.getString(c.getColumnIndex(DBConst.HighwayRegDate)));
		
		                //입력
		                db.insert(DBConst.BookmarkTABLE, null, values);
		
		                db.setTransactionSuccessful();
		            } finally {
		                db.endTransaction();
		            }
			        
			        c.moveToNext();
		        }
	        }
	        c.close();
	        
	        // CCTV
	        query = "SELECT * FROM cctv_bookmark";
	        c = db.rawQuery(query, null);
	        
	        if(c.moveToFirst()) {
		        for(int x = 0; x < c.getCount(); x++) {
			        try{
		                db.beginTransaction();
		
		                //값
		                ContentValues values = new ContentValues();
		
		                values.put("bookmark_div", BOOKMARK_DIV_CCTV);
		                // The CCTV row's num becomes bookmark_id, which a delete later matches
		                // together with the kind.
		                values.put("bookmark_id", c.getString(c.getColumnIndex(DBConst.CctvNum)));
		                values.put("bookmark_title", c.getString(c.getColumnIndex(DBConst.CctvTitle)));
		                // CCTV rows have no subtitle, so an empty string is stored instead of
		                // NULL.
		                values.put("bookmark_title_sub", "");
		                values.put("bookmark_regdate", c.getString(c.getColumnIndex(DBConst.CctvRegDate)));
		
		                //입력
		                db.insert(DBConst.BookmarkTABLE, null, values);
		
		                db.setTransactionSuccessful();
		            } finally {
		                db.endTransaction();
		            }
			        
			        c.moveToNext();
		        }
	        }
	        c.close();
    	}
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Only calls the superclass; no extra setup happens on open.
        super.onOpen(db);
    }

}
