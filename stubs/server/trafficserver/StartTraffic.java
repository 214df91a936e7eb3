/*
 * The start command's host part (the README names it): starts the replacement server, launches
 * MainActivity under Robolectric with the app's settings pointed at that server, opens each of the
 * four tabs, prints what each shows and writes a PNG of each screen under target/screens/.
 */
package trafficserver;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;

import net.melbeto.traffic.MainActivity;
import net.melbeto.traffic.R;
import net.melbeto.traffic.fragment.CctvMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs as a single JUnit test under Robolectric with native graphics, so drawing the window gives
 * real pixels. The server is started and the app's URL settings are set first. Then each tab is
 * selected in turn: settle pumps the main looper so posted work and network answers arrive, shows
 * reads what the tab displays, and the decor view is drawn into a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTraffic {

    @Test
    public void start() throws IOException {
        // The URL settings are set before buildActivity, so any read of them during setup already
        // sees this server's port.
        TrafficServer server = TrafficServer.start().pointAppHere();
        System.out.println("traffic server at " + server.url("/"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.TabLayoutMain);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            // Assumes each tab has a custom view that holds TextViewTabText.
            String title = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.TextViewTabText)).getText().toString();
            System.out.println("[" + title + "]");
            for (String line : shows(activity, i)) {
                System.out.println("  " + line);
            }
            View screen = activity.getWindow().getDecorView();
            // The decor view must already be laid out, because createBitmap throws on a width or
            // height of zero.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File(dir, "tab" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screen: " + png.getPath());
        }
        server.stop();
    }

    /** Lets the server's answers arrive and the screen lay out. */
    private static void settle() {
        // Fifty rounds of 20 ms on the main looper's clock give one simulated second. The 10 ms
        // real sleeps add about half a second of wall time for background threads to answer.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static List<String> shows(MainActivity activity, int tab) {
        List<String> lines = new ArrayList<>();
        if (tab == 0) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CctvMap) {
                    MapFragment map = (MapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.MapView);
                    // The stub posts this callback to the main looper, so lines stays empty until
                    // the settle below runs it. Each overlay is cast to Marker, so an open
                    // InfoWindow on the map would make the cast throw.
                    map.getMapAsync(naverMap -> {
                        for (Overlay overlay : naverMap.getOverlays()) {
                            Marker marker = (Marker) overlay;
                            lines.add("CCTV marker at " + marker.getPosition().latitude + ", " + marker.getPosition().longitude);
                        }
                    });
                    settle();
                }
            }
        } else {
            // Tab 1 reads android.R.id.list, tab 2 the highway list, and tab 3 or any higher index
            // the search list.
            int list = tab == 1 ? android.R.id.list : tab == 2 ? R.id.RecyclerViewHighwayList : R.id.RecyclerSearchList;
            ViewGroup rows = activity.findViewById(list);
            // Counts only laid-out children, so a RecyclerView gives just its rows on screen, each
            // as its texts joined by spaces.
            for (int i = 0; i < rows.getChildCount(); i++) {
                lines.add(String.join(" ", texts(rows.getChildAt(i), new ArrayList<>())));
            }
            if (tab == 1 && activity.findViewById(R.id.TextViewBookmarkBlankText).getVisibility() == View.VISIBLE) {
                lines.add(((TextView) activity.findViewById(R.id.TextViewBookmarkBlankText)).getText().toString());
            }
        }
        if (lines.isEmpty()) {
            lines.add("(nothing listed)");
        }
        return lines;
    }

    private static List<String> texts(View view, List<String> into) {
        // Visibility is checked on the TextView alone, so text inside a hidden parent is still
        // collected; empty TextViews are skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
