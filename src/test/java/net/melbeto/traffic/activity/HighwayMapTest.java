/*
 * Checks the highway map screen end to end in Robolectric: it is opened with a highway's extras,
 * and once the Naver map is ready the test reads the camera and markers from it. A tapped marker
 * opens a callout, a tapped callout starts the video screen, and a tap on the map closes the
 * callout. The test then toggles the traffic layer and closes the screen. The static overlays
 * helper filters the map's overlays by class, so each step can count only the markers or the
 * callouts.
 */
package net.melbeto.traffic.activity;

import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.overlay.InfoWindow;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;

import net.melbeto.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HighwayMapTest {

    /**
     * Keeps the order of getOverlays and drops overlays of other classes, so index 1 below is the
     * second marker the map holds.
     */
    private static <T extends Overlay> List<T> overlays(NaverMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }

    @Test
    public void showsTheLinesCctvsWithInfoWindowsAndTrafficLayer() {
        // Called before the activity is built, because the screen's loading starts during setup.
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighwayMap.class)
                .putExtra("HighwayNum", "0").putExtra("HighwayCode", "10")
                .putExtra("HighwayContextsTitle", "경부선").putExtra("HighwayContextsTitleSub", "부산");
        HighwayMap activity = Robolectric.buildActivity(HighwayMap.class, intent).setup().get();
        assertEquals("경부선", ((TextView) activity.findViewById(R.id.TextViewCctvListTitle)).getText().toString());
        // A one-slot array lets the getMapAsync lambda hand the map out, since a lambda can only
        // capture effectively final locals.
        NaverMap[] map = new NaverMap[1];
        ((MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MapView)).getMapAsync(m -> map[0] = m);
        // The map may be ready before the markers arrive, so both conditions are polled together;
        // three markers are expected for highway code 10.
        waitFor("cctv markers", () -> map[0] != null && overlays(map[0], Marker.class).size() == 3);

        assertEquals(37.26, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(8, map[0].getCameraPosition().zoom, 0);

        // Clicking the second marker must open exactly one callout, whose view is a plain TextView
        // holding that camera's name.
        overlays(map[0], Marker.class).get(1).performClick();
        List<InfoWindow> windows = overlays(map[0], InfoWindow.class);
        assertEquals(1, windows.size());
        assertEquals("기흥IC", ((TextView) windows.get(0).getView()).getText().toString());
        // The callout's click starts the video screen and passes the camera number as the cctv_num
        // extra.
        windows.get(0).performClick();
        assertEquals("5002", shadowOf(activity).getNextStartedActivity().getStringExtra("cctv_num"));
        // Null arguments are enough here because the listener is only expected to close the open
        // callout.
        map[0].getOnMapClickListener().onMapClick(null, null);
        assertTrue(overlays(map[0], InfoWindow.class).isEmpty());

        CheckBox traffic = activity.findViewById(R.id.CheckboxRealTrafic);
        // The checkbox starts checked, and its state and the map's traffic layer must flip
        // together on every click.
        assertTrue(traffic.isChecked() && map[0].isLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC));
        traffic.performClick();
        assertFalse(traffic.isChecked() || map[0].isLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC));
        traffic.performClick();
        assertTrue(traffic.isChecked() && map[0].isLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC));

        // The close button finishes the activity.
        activity.findViewById(R.id.ImageButtonCctvListClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
