/*
 * Covers the three CCTV video screens: the plain view, the map view and the fullscreen view. Each
 * is opened with a cctv_num extra, and the test polls until the shadow VideoView holds the test
 * server's stream URL in the START state. From there the tests check the title, the loading
 * dialog, the map marker, switching cameras from the strip, bookmark toggling, the fullscreen
 * hand-off and the stop after 30 seconds of playback. Camera 7002 has an empty URL and 9999 is
 * unknown; both must show the same error dialog. open and start share one setup path, and start
 * also returns the controller so a test can drive lifecycle steps itself.
 */
package net.melbeto.traffic.activity;

import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.naver.maps.map.MapFragment;
import com.naver.maps.map.overlay.Marker;

import net.melbeto.traffic.R;
import net.melbeto.traffic.db.DBProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

import trafficserver.TrafficServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCctvViewsTest {

    /**
     * Used when a test needs only the activity and not its lifecycle controller.
     */
    private static <T extends Activity> T open(Class<T> screen, String cctvNum) {
        return start(screen, cctvNum).get();
    }

    /**
     * Calls server() before building the intent, so the screen's first load during setup already
     * has a server to reach.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen, String cctvNum) {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cctv_num", cctvNum);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Looks up the player by id on each call, so the wait loops read its current shadow state
     * rather than a stale one.
     */
    private static ShadowVideoView video(Activity activity) {
        return shadowOf((CustomVideoView) activity.findViewById(R.id.VideoPlayer));
    }

    /**
     * Both the URL and the START state must hold together. For camera 5004 the expected URI is
     * server.url("/video/5004.mp4"), so after a camera switch the check only passes once the new
     * stream has started.
     */
    private static void waitForStream(Activity activity, String cctvNum) {
        TrafficServer server = server();
        waitFor("stream of " + cctvNum, () -> server.url("/video/" + cctvNum + ".mp4").equals(video(activity).getVideoURIString())
                && video(activity).getCurrentVideoState() == ShadowVideoView.START);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.TextViewCctvDetailContextsTitle)).getText().toString();
    }

    /** Plays past 30 s; the check every 5 s then acts on it. */
    private static void playPastThirtySeconds(Activity activity) {
        ((CustomVideoView) activity.findViewById(R.id.VideoPlayer)).seekTo(31000);
    }

    @Test
    public void videoViewPlaysSwitchesCameraBookmarksAndStopsAfterThirtySeconds() {
        // The activity's class name is spelled VIew, and the test uses it as it stands.
        VideoCctvVIew activity = open(VideoCctvVIew.class, "5004");
        waitForStream(activity, "5004");
        assertEquals("서평택JC", title(activity));
        // The latest dialog at this point is the loading dialog, which must stay up until the
        // player reports that it is prepared.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Firing the stored prepared listener by hand stands in for the media actually preparing;
        // the argument is unused here.
        video(activity).getOnPreparedListener().onPrepared(null);
        assertFalse(loading.isShowing());
        // The thumbnail is checked by the drawable resource it was created from.
        assertEquals(R.drawable.icon_road1_030,
                shadowOf(((ImageView) activity.findViewById(R.id.ImageViewDetailContextsThumb)).getDrawable()).getCreatedFromResId());

        // Assumes the camera's marker is the first overlay on the map once it is ready.
        Marker[] marker = new Marker[1];
        ((MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MapView))
                .getMapAsync(map -> marker[0] = (Marker) map.getOverlays().get(0));
        waitFor("camera marker", () -> marker[0] != null);
        assertEquals(36.968, marker[0].getPosition().latitude, 1e-9);
        assertEquals(R.drawable.map_sting, marker[0].getIcon().resourceId);

        ViewGroup strip = activity.findViewById(R.id.HorizontalScrollViewCctvImgList);
        // The strip is expected to hold a single container with two camera items. Tapping the stop
        // area of the second item switches playback to camera 5005 and updates the title.
        waitFor("camera strip", () -> strip.getChildCount() == 1 && ((ViewGroup) strip.getChildAt(0)).getChildCount() == 2);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).findViewById(R.id.LinearLayoutCctvStop).performClick();
        waitForStream(activity, "5005");
        assertEquals("당진IC", title(activity));

        // A separate DBProcess reads the same bookmark store that the screen writes to.
        DBProcess db = new DBProcess(activity);
        // The first click adds the bookmark and shows a toast; the second click on the same button
        // removes it again.
        activity.findViewById(R.id.ImageButtonBookmark).performClick();
        assertTrue(db.getBookmarkBoolean("bookmark_id", "5005"));
        assertEquals("즐겨찾기에 추가 되었습니다.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ImageButtonBookmark).performClick();
        assertFalse(db.getBookmarkBoolean("bookmark_id", "5005"));

        // Fullscreen must carry the camera currently playing, 5005, not the one the screen was
        // opened with.
        activity.findViewById(R.id.ImageButtonFullscreen).performClick();
        Intent fullscreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCctvVIewMapFullscreen.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals("5005", fullscreen.getStringExtra("cctv_num"));

        // Seeking to 31 s lets the screen's periodic check see more than 30 s played, after which
        // playback must reach STOP.
        playPastThirtySeconds(activity);
        waitFor("stopped playback", () -> video(activity).getCurrentVideoState() == ShadowVideoView.STOP);
    }

    @Test
    public void emptyUrlShowsTheDialogThatCloses() {
        // Camera 7002 is served with an empty URL, so an error dialog must appear instead of
        // playback.
        VideoCctvVIew activity = open(VideoCctvVIew.class, "7002");
        waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cctv를 재생 할 수 없습니다.", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button closes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("closed", activity::isFinishing);
    }

    @Test
    public void unknownCameraShowsTheDialogAndItsBookmarkSavesNothing() {
        // Both screens must behave the same. before holds the dialog left from the previous
        // iteration, so the wait only ends once this screen has shown a new one.
        for (Class<? extends Activity> screen : List.of(VideoCctvVIew.class, VideoCctvVIewMap.class)) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            Activity activity = open(screen, "9999");
            waitFor("dialog of " + screen.getSimpleName(), () -> ShadowAlertDialog.getLatestAlertDialog() != before);
            assertEquals("Cctv를 재생 할 수 없습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Bookmarking an unknown camera must not write a row.
            activity.findViewById(R.id.ImageButtonBookmark).performClick();
            assertFalse(new DBProcess(activity).getBookmarkBoolean("bookmark_id", "9999"));
        }
    }

    @Test
    public void mapVideoIsSizedBookmarksAndClosesAfterThirtySeconds() {
        VideoCctvVIewMap activity = open(VideoCctvVIewMap.class, "7001");
        waitForStream(activity, "7001");
        assertEquals("시청앞", title(activity));
        // The video container is sized from the screen width. For example, a 480-pixel width gives
        // 432 by 384, using integer division.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams size = activity.findViewById(R.id.LinearLayoutParentVideoView).getLayoutParams();
        assertEquals(width * 9 / 10, size.width);
        assertEquals(width * 8 / 10, size.height);

        // A single click on the map screen's bookmark button must store camera 7001.
        activity.findViewById(R.id.ImageButtonBookmark).performClick();
        assertTrue(new DBProcess(activity).getBookmarkBoolean("bookmark_id", "7001"));

        // Unlike the plain view, which only stops, the map screen finishes itself after 30 s.
        playPastThirtySeconds(activity);
        waitFor("closed", activity::isFinishing);
    }

    @Test
    public void mapVideoFullscreenReplacesIt() {
        VideoCctvVIewMap activity = open(VideoCctvVIewMap.class, "7001");
        // Fullscreen replaces this screen: it starts the next activity with the same camera and
        // finishes itself.
        activity.findViewById(R.id.ImageButtonFullscreen).performClick();
        assertEquals("7001", shadowOf(activity).getNextStartedActivity().getStringExtra("cctv_num"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullscreenPlaysAndClosesAfterThirtySeconds() {
        VideoCctvVIewMapFullscreen activity = open(VideoCctvVIewMapFullscreen.class, "5004");
        waitForStream(activity, "5004");
        playPastThirtySeconds(activity);
        waitFor("closed", activity::isFinishing);
    }

    @Test
    public void fullscreenResumedWhileLoadingLeavesOneProgressDialog() {
        // start keeps the controller so the test can pause and resume the screen while its stream
        // is still loading.
        ActivityController<VideoCctvVIewMapFullscreen> controller = start(VideoCctvVIewMapFullscreen.class, "5004");
        waitForStream(controller.get(), "5004");
        Dialog first = ShadowDialog.getLatestDialog();
        // Resuming starts a second load with a new progress dialog. The first dialog must be gone
        // by then, so only one is showing.
        controller.pause().resume();
        waitFor("second load", () -> ShadowDialog.getLatestDialog() != first);
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fullscreenEmptyUrlDialogAndBackArrow() {
        // Even with the error dialog up, the back arrow still finishes the fullscreen screen.
        VideoCctvVIewMapFullscreen activity = open(VideoCctvVIewMapFullscreen.class, "7002");
        waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Cctv를 재생 할 수 없습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        activity.findViewById(R.id.ImageButtonArrawLeft).performClick();
        assertTrue(activity.isFinishing());
    }
}
