/*
 * Tests the highway detail screen against the shared local server. For route 0 it checks the
 * section list with speed, length and speed-colour icon, a section's link to its camera, and
 * toggling the route's bookmark in the database. It also swaps to the opposite direction, which
 * the expectations show as route 1. Further tests check that closing the screen before answers
 * arrive leaves the title unset, and that the map button is hidden for routes 56 and 57.
 */
package net.melbeto.traffic.activity;

import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.settle;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.melbeto.traffic.R;
import net.melbeto.traffic.db.DBProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HighWayDetailTest {

    private static HighWayDetail open(String highwayNum) {
        server();
        // The route is passed as a string extra named HighwayNum; setup() then takes the activity
        // through create to resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighWayDetail.class).putExtra("HighwayNum", highwayNum);
        return Robolectric.buildActivity(HighWayDetail.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSectionsTogglesTheBookmarkAndSwapsDirection() {
        HighWayDetail activity = open("0");
        TextView title = activity.findViewById(R.id.TextViewHighWayDetailContextsTitle);
        RecyclerView list = activity.findViewById(R.id.RecyclerViewHighwayDetailList);
        // Waits for both the title and all three rows, since the rows are read by child index
        // below.
        waitFor("sections", () -> title.getText().toString().equals("경부선-부산방향") && list.getChildCount() == 3);

        View second = list.getChildAt(1);
        assertEquals("신갈JC-기흥IC", text(second, R.id.TextViewHighWayDetailTitle));
        assertEquals("41", text(second, R.id.TextViewHighWayDetailSpeed));
        assertEquals("4.1", text(second, R.id.TextViewHighWayDetailWayLength));
        assertEquals(R.drawable.speed_color_2,
                shadowOf(((ImageView) second.findViewById(R.id.ImageViewSpeedColor)).getDrawable()).getCreatedFromResId());
        // The third section has no camera, so its button is hidden; clicking the second one's
        // button starts an activity carrying cctv_num 5002.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.ImageButtonCctvView).getVisibility());
        second.findViewById(R.id.ImageButtonCctvView).performClick();
        assertEquals("5002", shadowOf(activity).getNextStartedActivity().getStringExtra("cctv_num"));

        // Reads the same database the activity writes, so bookmark state is checked as stored
        // rather than from the button image.
        DBProcess db = new DBProcess(activity);
        View bookmark = activity.findViewById(R.id.ImageButtonBookmark);
        bookmark.performClick();
        assertTrue(db.getBookmarkBoolean("bookmark_id", "0"));

        activity.findViewById(R.id.ImageButtonStartEndChange).performClick();
        waitFor("other direction", () -> title.getText().toString().equals("경부선-서울방향") && list.getChildCount() == 2);
        assertEquals("천안JC-기흥IC", text(list.getChildAt(0), R.id.TextViewHighWayDetailTitle));
        // After the swap the button shows the unbookmarked image, since bookmarks are kept per
        // direction. Route 1 toggles on then off while route 0 stays set.
        assertEquals(R.drawable.button_bookmark_n, shadowOf(bookmark.getBackground()).getCreatedFromResId());
        bookmark.performClick();
        assertTrue(db.getBookmarkBoolean("bookmark_id", "1"));
        bookmark.performClick();
        assertFalse(db.getBookmarkBoolean("bookmark_id", "1"));
        assertTrue(db.getBookmarkBoolean("bookmark_id", "0"));

        activity.findViewById(R.id.ImageButtonSeeMap).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The map intent carries the current direction's route 1 and the code 10.
        assertEquals("1", map.getStringExtra("HighwayNum"));
        assertEquals("10", map.getStringExtra("HighwayCode"));
    }

    @Test
    public void closingWhileLoadingDropsTheAnswers() {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighWayDetail.class).putExtra("HighwayNum", "0");
        // Runs the life cycle to resume and straight on to destroy, so server answers can only
        // arrive after the activity is gone.
        ActivityController<HighWayDetail> controller = Robolectric.buildActivity(HighWayDetail.class, intent).create().start().postCreate(null).resume();
        controller.pause().stop().destroy();
        // Idles the main looper for half a second so any late answer would be delivered; the title
        // text must still be empty.
        settle();
        assertEquals("", ((TextView) controller.get().findViewById(R.id.TextViewHighWayDetailContextsTitle)).getText().toString());
    }

    @Test
    public void routes56And57HaveNoMapButton() {
        assertEquals(View.GONE, open("56").findViewById(R.id.ImageButtonSeeMap).getVisibility());
        assertEquals(View.GONE, open("57").findViewById(R.id.ImageButtonSeeMap).getVisibility());
        // Route 14 is the control, showing the button is not hidden for every route.
        assertEquals(View.VISIBLE, open("14").findViewById(R.id.ImageButtonSeeMap).getVisibility());
    }
}
