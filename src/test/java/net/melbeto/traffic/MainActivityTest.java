/*
 * Checks the main screen under Robolectric against the shared local traffic server. It covers the
 * tab titles, bold styling of the selected tab, the ad container and paging being off on the map
 * tab. It also covers the fragments surviving recreation, the double back press to exit and the
 * settings dialog after location is denied. Each test starts the server and points the app at it
 * before building the activity. It uses waitFor to run the main looper, because tab styling and
 * page changes only show after the looper runs.
 */
package net.melbeto.traffic;

import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The server is started and pointed to before setup(), so the activity's start-up already sees
     * it.
     */
    private static MainActivity start() {
        server();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static TextView tabText(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.TextViewTabText);
    }

    /**
     * A TextView with no typeface set counts as NORMAL, so unselected tabs compare equal to
     * Typeface.NORMAL either way.
     */
    private static int style(TabLayout tabs, int i) {
        Typeface typeface = tabText(tabs, i).getTypeface();
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }

    @Test
    public void startShowsFourTabsAndTheAdBanner() {
        MainActivity activity = start();
        // Waits until the first tab turns bold; checking right after setup() could still see
        // NORMAL.
        waitFor("bold first tab", () -> style(activity.findViewById(R.id.TabLayoutMain), 0) == Typeface.BOLD);

        TabLayout tabs = activity.findViewById(R.id.TabLayoutMain);
        String[] titles = {"지 도", "즐겨찾기", "고속도로", "CCTV검색"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabText(tabs, i).getText().toString());
        }
        LinearLayout ads = activity.findViewById(R.id.LinearLayoutAds);
        assertEquals(1, ads.getChildCount());

        // Swiping is off while the map page at index 0 is shown and turns on once tab 2 is
        // selected; reselecting tab 0 turns it off again.
        assertFalse(activity.mViewPager.isUserInputEnabled());
        assertEquals(Typeface.BOLD, style(tabs, 0));
        tabs.getTabAt(2).select();
        waitFor("highway page", () -> activity.mViewPager.getCurrentItem() == 2);
        assertTrue(activity.mViewPager.isUserInputEnabled());
        assertEquals(Typeface.BOLD, style(tabs, 2));
        assertEquals(Typeface.NORMAL, style(tabs, 0));
        tabs.getTabAt(0).select();
        waitFor("map page", () -> !activity.mViewPager.isUserInputEnabled());
    }

    @Test
    public void recreatedActivityKeepsTheRestoredPages() {
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() destroys and rebuilds the activity, and the four page fragments must be
        // attached again afterwards.
        controller.recreate();
        MainActivity activity = controller.get();
        assertTrue(activity.mCctvMap.isAdded() && activity.mBookmark.isAdded() && activity.mHighway.isAdded() && activity.mSearch.isAdded());
    }

    @Test
    public void secondBackPressWithinTwoSecondsFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        waitFor("snackbar", () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("뒤로 가기를 한번 더 누르면 종료됩니다.", snackbar.getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The second press follows the first at once, inside the window, so the activity finishes
        // without a further wait.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressAfterTwoSecondsOnlyWarnsAgain() throws InterruptedException {
        MainActivity activity = start();
        activity.onBackPressed();
        // Sleeps 2.3 s of real time, past the two seconds in the test name, so the second press
        // should only warn again.
        Thread.sleep(2300);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedLocationShowsTheSettingsDialog() {
        MainActivity activity = start();
        // Request code 1001 with result -1, PackageManager.PERMISSION_DENIED, for fine location.
        activity.onRequestPermissionsResult(1001, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        // Drops activities started so far, so the next check sees only the intent the dialog's
        // positive button starts.
        shadowOf(activity).clearNextStartedActivities();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("위치권한 설정", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handling is queued on the main looper, so the looper is idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:net.melbeto.traffic", settings.getDataString());
    }
}
