/*
 * Tests the bookmark page of MainActivity. Two bookmarks are stored and ordered through DBProcess
 * first, and then the page's DragSortListView is checked for its rows and icons, for a drop that
 * reorders it, for taps that open the matching screens, and for deletes behind a confirmation
 * dialog. The list is looked up again after each page switch, because leaving the page and
 * returning builds a new list view.
 */
package net.melbeto.traffic.fragment;

import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import net.melbeto.traffic.MainActivity;
import net.melbeto.traffic.R;
import net.melbeto.traffic.activity.HighWayDetail;
import net.melbeto.traffic.activity.VideoCctvVIew;
import net.melbeto.traffic.db.DBProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /**
     * Formats a row as title, subtitle and icon resource id joined with "|", so one string
     * comparison checks all three.
     */
    private static String row(DragSortListView list, int i) {
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.TextViewHighWayTitle)).getText() + "|"
                + ((TextView) row.findViewById(R.id.TextViewHighWaySubTitle)).getText() + "|"
                + shadowOf(((ImageView) row.findViewById(R.id.ImageViewThum)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The lookup can be null before the bookmark page has built its view, so callers check for
     * null first.
     */
    private static DragSortListView dslv(MainActivity activity) {
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Performs the click the way the list itself would, then returns the intent that the click
     * started.
     */
    private static Intent tap(MainActivity activity, DragSortListView list, int i) {
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsReordersOpensAndDeletesBookmarks() {
        server();
        DBProcess db = new DBProcess(RuntimeEnvironment.getApplication());
        // Division 100 stores a highway, and 101 stores a camera.
        db.onDBBookmarkSave(100, 14, "서해안선", "목포");
        db.onDBBookmarkSave(101, 7001, "시청앞", "its");
        // In the fresh database the highway has key 1 and the camera key 2, so these updates put
        // the camera first.
        db.onDBBookmarkSortUpdate("0", 2);
        db.onDBBookmarkSortUpdate("1", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 of the view pager is the bookmark page.
        activity.mViewPager.setCurrentItem(1, false);
        waitFor("bookmark rows", () -> dslv(activity) != null && dslv(activity).getChildCount() == 2);
        DragSortListView first = dslv(activity);
        // A camera row has an empty subtitle and the CCTV icon; a highway row shows its subtitle
        // as " (목포방향)".
        assertEquals("시청앞||" + R.drawable.cctv_string, row(first, 0));
        assertEquals("서해안선| (목포방향)|" + R.drawable.icon_road1_030, row(first, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.TextViewBookmarkBlankText).getVisibility());

        // A drop saves the order, so the list rebuilt on the next resume keeps it.
        first.moveItem(1, 0);
        // Switching to page 2 and back rebuilds the list, so the wait below requires a different
        // view instance holding two rows.
        activity.mViewPager.setCurrentItem(2, false);
        activity.mViewPager.setCurrentItem(1, false);
        waitFor("rebuilt list", () -> dslv(activity) != first && dslv(activity).getChildCount() == 2);
        DragSortListView list = dslv(activity);
        assertEquals("서해안선| (목포방향)|" + R.drawable.icon_road1_030, row(list, 0));

        // A highway row opens HighWayDetail with its number, and a camera row opens VideoCctvVIew
        // with cctv_num.
        Intent highway = tap(activity, list, 0);
        assertEquals(HighWayDetail.class.getName(), highway.getComponent().getClassName());
        assertEquals("14", highway.getStringExtra("HighwayNum"));
        Intent cctv = tap(activity, list, 1);
        assertEquals(VideoCctvVIew.class.getName(), cctv.getComponent().getClassName());
        assertEquals("7001", cctv.getStringExtra("cctv_num"));

        list.getChildAt(1).findViewById(R.id.ImageButtonBookmarkDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("정말로 삭제 하시겠습니까?", shadowOf(confirm).getMessage().toString());
        // The negative button cancels the delete. The looper is idled because no wait follows, and
        // the row count must stay at 2.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());
        list.getChildAt(1).findViewById(R.id.ImageButtonBookmarkDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button deletes the row, and the count drops once the list refreshes.
        waitFor("one row left", () -> list.getCount() == 1);
        list.getChildAt(0).findViewById(R.id.ImageButtonBookmarkDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // When the last row is deleted, the blank text is shown in place of the list.
        waitFor("blank text", () -> activity.findViewById(R.id.TextViewBookmarkBlankText).getVisibility() == View.VISIBLE);
    }
}
