/*
 * Holds table and column names as string constants, so the SQL built elsewhere uses one spelling.
 * The bookmark group names the current table that SQLHelper creates. The highway and CCTV groups
 * name the older tables whose rows SQLHelper copies into it during an upgrade. Private
 * constructors keep both classes as holders of constants only.
 */
package net.melbeto.traffic.db;

import android.provider.BaseColumns;

/*
 * 테이블 스키마 정의 클래스
 */
public final class DBStatic {
	
	private DBStatic() {}
	
	/**
	 * Implementing BaseColumns also brings in the platform's _ID and _COUNT names.
	 */
	public static final class DBConst implements BaseColumns {
		// 북마크
        public static final String BookmarkTABLE = "bookmark";
        public static final String BookmarkKey = "bookmark_key";
        public static final String BookmarkId = "bookmark_id";
        public static final String BookmarkDiv = "bookmark_div";
        public static final String BookmarkSort = "bookmark_sort";
        public static final String BookmarkTitle = "bookmark_title";
        public static final String BookmarkTitleSub = "bookmark_title_sub";
        public static final String BookmarkRegDate = "bookmark_regdate";
        
        public static final String BookmarkTmpText01 = "bookmark_tmp_text_01";
        public static final String BookmarkTmpText02 = "bookmark_tmp_text_02";
        public static final String BookmarkTmpText03 = "bookmark_tmp_text_03";
        
        public static final String BookmarkTmpInt01 = "bookmark_tmp_int_01";
        public static final String BookmarkTmpInt02 = "bookmark_tmp_int_02";
        public static final String BookmarkTmpInt03 = "bookmark_tmp_int_03";
        
        // highway
        public static final String HighwayTABLE = "highway_bookmark";
        public static final String HighwayKey = "key";
		public static final String HighwayTitle = "title";
		public static final String HighwayTitleSub = "title_sub";
		public static final String HighwayRegDate = "reg_date";
        public static final String HighwayIcon = "icon_num";
        /**
         * pos is copied into bookmark_id on upgrade. The list later passes it to
         * HighwayArray.getRoadIcon to pick a road icon.
         */
        public static final String HighwayPos = "pos";

        // CCTV
        public static final String CctvTABLE = "cctv_bookmark";
        /**
         * The highway and CCTV key columns share the name "key"; only their table names tell them
         * apart.
         */
        public static final String CctvKey = "key";
        public static final String CctvTitle = "title";
        public static final String CctvRegDate = "reg_date";
        /**
         * num becomes bookmark_id for CCTV bookmarks during the upgrade.
         */
        public static final String CctvNum = "num";
        public static final String CctvDiv = "div";

        private DBConst() {}
	}
}
