/*
 * Tests the CCTV map page of MainActivity on the Naver map. The helpers find the map inside the
 * CctvMap fragment, tell markers apart by their icon resource, and move the camera. The tests
 * check that the map starts at the saved centre, loads cameras for the visible area, reloads after
 * a large move but not a small one, and saves the centre on destroy. They also check the layer
 * checkboxes, checkbox clicks made before the map is ready, a leave while accidents are still
 * loading, and the GPS permission and location path.
 */
package net.melbeto.traffic.fragment;

import static net.melbeto.traffic.ServerSupport.rxErrorsDuring;
import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.settle;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.CameraUpdateParams;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.overlay.InfoWindow;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;

import net.melbeto.traffic.MainActivity;
import net.melbeto.traffic.R;
import net.melbeto.traffic.activity.VideoCctvVIewMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CctvMapTest {

    /**
     * Reaches the map through the CctvMap fragment's child MapFragment and waits until getMapAsync
     * delivers it.
     */
    private static NaverMap mapOf(MainActivity activity) {
        NaverMap[] map = new NaverMap[1];
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CctvMap) {
                ((MapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.MapView)).getMapAsync(m -> map[0] = m);
            }
        }
        waitFor("map", () -> map[0] != null);
        return map[0];
    }

    /**
     * Markers are told apart only by icon: cctv_string for cameras, icon_traffic for congestion
     * and icon_acc for accidents.
     */
    private static List<Marker> markers(NaverMap map, int icon) {
        List<Marker> found = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getIcon().resourceId == icon) {
                found.add((Marker) overlay);
            }
        }
        return found;
    }

    private static List<String> captions(NaverMap map) {
        List<String> captions = new ArrayList<>();
        for (Marker marker : markers(map, R.drawable.cctv_string)) {
            captions.add(marker.getCaptionText());
        }
        return captions;
    }

    private static void move(NaverMap map, double lat, double lng, double zoom) {
        map.moveCamera(CameraUpdate.withParams(new CameraUpdateParams().scrollTo(new LatLng(lat, lng)).zoomTo(zoom)));
    }

    /**
     * A tolerance of 1e-4 degrees, roughly 11 m in latitude, absorbs float rounding of the saved
     * preferences.
     */
    private static boolean near(LatLng at, double lat, double lng) {
        return Math.abs(at.latitude - lat) < 1e-4 && Math.abs(at.longitude - lng) < 1e-4;
    }

    @Test
    public void showsCctvsOfTheVisibleAreaReloadsAfterMovingAndSavesTheCentre() {
        server();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // gpsX holds the longitude and gpsY the latitude of the centre the page starts from, at
        // zoom 12.
        prefs.edit().putFloat("gpsX", 126.978f).putFloat("gpsY", 37.566f).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NaverMap map = mapOf(activity);
        assertTrue(near(map.getCameraPosition().target, 37.566, 126.978));
        assertEquals(12, map.getCameraPosition().zoom, 0);
        waitFor("cctv markers", () -> markers(map, R.drawable.cctv_string).size() == 2);
        // At this position both camera markers carry empty captions.
        assertEquals(List.of("", ""), captions(map));

        List<Marker> shown = markers(map, R.drawable.cctv_string);
        // A shift of 0.002 degrees in latitude at the same zoom must not reload the markers; after
        // settle() the marker objects are the same ones.
        move(map, 37.568, 126.978, 12);
        settle();
        assertEquals(shown, markers(map, R.drawable.cctv_string));

        // Moving to another district at zoom 13 replaces the markers with the one near the new
        // centre, captioned 강남역.
        move(map, 37.4979, 127.0276, 13);
        waitFor("markers near the new centre", () -> captions(map).equals(List.of("강남역")));
        // A camera marker opens VideoCctvVIewMap with that camera's number.
        markers(map, R.drawable.cctv_string).get(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCctvVIewMap.class.getName(), video.getComponent().getClassName());
        assertEquals("7003", video.getStringExtra("cctv_num"));

        // Destroying the activity saves the last camera centre back to gpsX and gpsY.
        controller.pause().stop().destroy();
        assertEquals(127.0276, prefs.getFloat("gpsX", 0), 1e-4);
        assertEquals(37.4979, prefs.getFloat("gpsY", 0), 1e-4);
    }

    @Test
    public void layerBoxesShowAccidentsTrafficAndCctvs() {
        server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NaverMap map = mapOf(activity);
        waitFor("cctv markers", () -> markers(map, R.drawable.cctv_string).size() == 2);

        // The accident box adds one congestion marker and one accident marker from the server.
        activity.findViewById(R.id.CheckboxAccView).performClick();
        waitFor("accident markers", () -> markers(map, R.drawable.icon_traffic).size() == 1 && markers(map, R.drawable.icon_acc).size() == 1);
        markers(map, R.drawable.icon_traffic).get(0).performClick();
        // The loop keeps the last InfoWindow among the overlays, which is the callout opened by
        // the click.
        InfoWindow callout = null;
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof InfoWindow) {
                callout = (InfoWindow) overlay;
            }
        }
        assertEquals("[정체] 경부선-부산", ((TextView) callout.getView().findViewById(R.id.TextViewAccTitle)).getText().toString());
        assertEquals("신갈JC 부근 정체", ((TextView) callout.getView().findViewById(R.id.TextViewMsg)).getText().toString());
        ImageView image = callout.getView().findViewById(R.id.ImageViewAccImg);
        // The image starts as the cctv_stop_pic placeholder and is replaced once the served image
        // has loaded.
        waitFor("served image", () -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.cctv_stop_pic);
        callout.getView().findViewById(R.id.ImageButtonAccClose).performClick();
        // The close button removes the callout from the map. A second click on the accident box
        // then removes both marker kinds.
        assertTrue(callout.getMap() == null);
        activity.findViewById(R.id.CheckboxAccView).performClick();
        assertTrue(markers(map, R.drawable.icon_traffic).isEmpty() && markers(map, R.drawable.icon_acc).isEmpty());

        activity.findViewById(R.id.CheckboxRealTrafic).performClick();
        assertTrue(map.isLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC));
        activity.findViewById(R.id.CheckboxRealTrafic).performClick();
        assertTrue(!map.isLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC));

        // Unchecking the camera box clears the camera markers at once; checking it again loads
        // them again.
        activity.findViewById(R.id.CheckboxCctvView).performClick();
        assertTrue(markers(map, R.drawable.cctv_string).isEmpty());
        activity.findViewById(R.id.CheckboxCctvView).performClick();
        waitFor("cctv markers again", () -> markers(map, R.drawable.cctv_string).size() == 2);
    }

    @Test
    public void layerBoxesBeforeTheMapIsReadyAreAppliedWhenItIs() {
        server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page is added to a bare FragmentActivity, so the checkboxes can be clicked before
        // any map exists.
        CctvMap page = new CctvMap();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The traffic box is clicked once and the camera box twice, so the map must show traffic
        // with the camera markers still on.
        page.view.findViewById(R.id.CheckboxRealTrafic).performClick();
        page.view.findViewById(R.id.CheckboxCctvView).performClick();
        page.view.findViewById(R.id.CheckboxCctvView).performClick();
        NaverMap[] map = new NaverMap[1];
        page.mapFragment.getMapAsync(m -> map[0] = m);
        waitFor("map", () -> map[0] != null);
        assertTrue(map[0].isLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC));
        waitFor("cctv markers", () -> markers(map[0], R.drawable.cctv_string).size() == 2);
    }

    @Test
    public void leavingWhileAccidentsLoadDropsTheAnswer() {
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mapOf(controller.get());
        // rxErrorsDuring collects the Rx errors raised by the block. An empty list means an
        // accident answer that arrives after destroy is dropped without an error.
        assertEquals(List.of(), rxErrorsDuring(() -> {
            controller.get().findViewById(R.id.CheckboxAccView).performClick();
            controller.pause().stop().destroy();
            settle();
        }));
    }

    @Test
    public void gpsStartAsksPermissionThenMovesToTheKnownLocation() {
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NaverMap map = mapOf(activity);
        // Request code 1001 is expected for the location permission request made at start.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // From target 31 on, Android ignores a fine location request made without the coarse one.
        assertTrue(activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S);

        // The grant is set in the shadow and the result is delivered by hand, as the system would
        // after the dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1001, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        Location busan = new Location(LocationManager.GPS_PROVIDER);
        busan.setLatitude(35.1796);
        busan.setLongitude(129.0756);
        busan.setTime(System.currentTimeMillis());
        LocationManager locations = activity.getSystemService(LocationManager.class);
        // The location is simulated again on each poll, because the listener may register only
        // after the permission result is handled.
        waitFor("camera at the location", () -> {
            shadowOf(locations).simulateLocation(busan);
            return near(map.getCameraPosition().target, 35.1796, 129.0756);
        });
        controller.pause().stop().destroy();
        // Destroying the activity must unregister every location listener.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}
