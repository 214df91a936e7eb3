/*
 * Drives the highway page of MainActivity against the fake server. It waits for the rows, then
 * checks the first row's title and which rows show the map button. It then clicks a row and a map
 * button and checks the class and extras of each activity they start.
 */
package net.melbeto.traffic.fragment;

import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.melbeto.traffic.MainActivity;
import net.melbeto.traffic.R;
import net.melbeto.traffic.activity.HighWayDetail;
import net.melbeto.traffic.activity.HighwayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighwayTest {

    @Test
    public void listsHighwaysAndShowsTheMapButtonBelowCode1000() {
        server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the pager to page 2 without animation before the list is read.
        activity.mViewPager.setCurrentItem(2, false);
        RecyclerView list = activity.findViewById(R.id.RecyclerViewHighwayList);
        // RecyclerView creates child views only for rows it lays out, so the wait asks for 8
        // adapter items and at least 7 children, because child 6 is read below.
        waitFor("highway rows", () -> list.getAdapter().getItemCount() == 8 && list.getChildCount() >= 7);

        View first = list.getChildAt(0);
        assertEquals("경부선", ((TextView) first.findViewById(R.id.TextViewHighWayTitle)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ImageButtonSeeMap).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(6).findViewById(R.id.ImageButtonSeeMap).getVisibility());

        first.findViewById(R.id.LinearLayoutHighwayItemBackground).performClick();
        // getNextStartedActivity removes the intent it returns, so the map click below is checked
        // against its own intent and not this one.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HighWayDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("0", detail.getStringExtra("HighwayNum"));

        list.getChildAt(2).findViewById(R.id.ImageButtonSeeMap).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(HighwayMap.class.getName(), map.getComponent().getClassName());
        assertEquals("14", map.getStringExtra("HighwayNum"));
        assertEquals("15", map.getStringExtra("HighwayCode"));
        assertEquals("서해안선", map.getStringExtra("HighwayContextsTitle"));
        assertEquals("목포", map.getStringExtra("HighwayContextsTitleSub"));
    }
}
