/*
 * Makes each row of the inherited bookmark list open a detail screen when tapped. The row position
 * maps through itemBookmarkKey to a key, and the div stored under that key picks the screen: CCTV
 * entries start VideoCctvVIew with "cctv_num", and all others start HighWayDetail with
 * "HighwayNum". Both carry the bookmark id as a string.
 */
package net.melbeto.traffic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import net.melbeto.traffic.activity.HighWayDetail;
import net.melbeto.traffic.activity.VideoCctvVIew;
import net.melbeto.traffic.lib.ConstCommon;

public class BookmarkDSLVClicks extends BookmarkDSLV implements ConstCommon {

	public static BookmarkDSLVClicks newInstance(int headers, int footers) {
		return new BookmarkDSLVClicks();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener is attached after super.onActivityCreated, so the list view exists; its
		// lambda reads the three inherited lookups only when a row is tapped.
		getListView().setOnItemClickListener((parent, view, pos, id) -> {
			Intent i;
			// The position is first turned into a bookmark key, and that key, not the position,
			// indexes the div and id lookups.
			int bookmarkKey = itemBookmarkKey.get(pos);
			if (itemBookmarkDiv.get(bookmarkKey) == BOOKMARK_DIV_CCTV) {

				String cctvNum = String.valueOf(itemBookmarkId.get(bookmarkKey));
				i = new Intent(getActivity(), VideoCctvVIew.class);
				i.putExtra("cctv_num", cctvNum);
			} else {
				i = new Intent(getActivity(), HighWayDetail.class);
				i.putExtra("HighwayNum", String.valueOf(itemBookmarkId.get(bookmarkKey)));
			}
			startActivity(i);
		});
	}

	AdapterView.OnItemLongClickListener mLongClickListener = (parent, view, position, id) -> true;
}
