/*
 * Stand-in for the Naver map SDK (not served by a registry; a renderer is not rebuilt): keeps the
 * camera, the overlays put on the map, the layer groups and the listeners. The content bounds
 * follow from the camera and the map view's size in Web Mercator, with 256-pixel tiles.
 */
package com.naver.maps.map;

import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.overlay.Overlay;
import com.naver.maps.map.util.FusedLocationSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * the location source is dropped; in the SDK it is used to track and show the device location.
 */
public class NaverMap {

    public static final String LAYER_GROUP_TRAFFIC = "ctt";

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(PointF point, LatLng coord);
    }

    private final MapFragment fragment;

    private final UiSettings uiSettings = new UiSettings();

    private final Set<String> enabledLayerGroups = new HashSet<>();

    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();

    private final List<Overlay> overlays = new ArrayList<>();

    private OnMapClickListener onMapClickListener;

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666102, 126.9783881), 14);

    private LatLngBounds extent;

    NaverMap(MapFragment fragment) {
        this.fragment = fragment;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLayerGroupEnabled(String group, boolean enabled) {
        if (enabled) {
            enabledLayerGroups.add(group);
        } else {
            enabledLayerGroups.remove(group);
        }
    }

    public boolean isLayerGroupEnabled(String group) {
        return enabledLayerGroups.contains(group);
    }

    public void setLocationSource(FusedLocationSource locationSource) {
    }

    public void setExtent(LatLngBounds extent) {
        this.extent = extent;
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves at once, keeps the target inside the extent, then tells the camera-idle listeners. */
    public void moveCamera(CameraUpdate update) {
        // The move happens at once and any animation set on the update is ignored. The SDK can
        // animate a move and reports idle only after the move ends.
        LatLng target = update.params.target != null ? update.params.target : cameraPosition.target;
        double zoom = update.params.zoom != null ? update.params.zoom : cameraPosition.zoom;
        if (extent != null) {
            target = new LatLng(
                    Math.max(extent.getSouthLatitude(), Math.min(extent.getNorthLatitude(), target.latitude)),
                    Math.max(extent.getWestLongitude(), Math.min(extent.getEastLongitude(), target.longitude)));
        }
        cameraPosition = new CameraPosition(target, zoom);
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
            listener.onCameraIdle();
        }
    }

    public LatLngBounds getContentBounds() {
        View view = fragment.getView();
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : screen.widthPixels;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : screen.heightPixels;
        // Only the target and zoom shape these bounds. Tilt, bearing and content padding, which
        // the SDK's bounds take into account, are not modeled.
        double worldSize = 256 * Math.pow(2, cameraPosition.zoom);
        double centerX = (cameraPosition.target.longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(cameraPosition.target.latitude));
        double centerY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new LatLngBounds(
                new LatLng(latitudeAt((centerY + height / 2.0) / worldSize), (centerX - width / 2.0) / worldSize * 360 - 180),
                new LatLng(latitudeAt((centerY - height / 2.0) / worldSize), (centerX + width / 2.0) / worldSize * 360 - 180));
    }

    private static double latitudeAt(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** The overlays now on this map, in the order they were put on it. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }
}
