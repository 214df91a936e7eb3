/*
 * Fetches the CCTV entries for one highway line from a remote API and shows each one on a NaverMap
 * as a marker, paired with an info window that displays the entry's title. setCctvInit stores the
 * map and starts the request on an IO thread. The result is handled on the main thread, where the
 * previous markers and windows are removed before the new set is drawn and the camera is centred.
 * Tapping a marker opens its window, and tapping the window starts the video screen for that CCTV.
 * onDestroy cancels any request still running.
 */
package net.melbeto.traffic.other;

import android.content.Context;
import android.content.Intent;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.CameraUpdateParams;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.overlay.InfoWindow;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.melbeto.traffic.R;
import net.melbeto.traffic.activity.HighwayMap;
import net.melbeto.traffic.activity.VideoCctvVIew;
import net.melbeto.traffic.api.ItemData;
import net.melbeto.traffic.api.ItemInterface;
import net.melbeto.traffic.lib.ConstCommon;

public class HighwayCctvGetList implements ConstCommon {
    /**
     * Holds the request subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Replaced in full on each successful load. Window click handlers read it when the click
     * happens, so they always see the latest list.
     */
    private ArrayList<ItemData.CctvHighwayList> apiList = new ArrayList<>();
    private NaverMap naverMap;
    /**
     * Kept parallel to arrayListInfoWindow: the marker and the window at index i belong to the
     * same API entry.
     */
    private ArrayList<Marker> arrayListMarker = new ArrayList<Marker>();
    private ArrayList<InfoWindow> arrayListInfoWindow = new ArrayList<InfoWindow>();
    private HighwayMap mHighwayMap;

    public HighwayCctvGetList(HighwayMap highwayMap) {
        this.mHighwayMap = highwayMap;
    }

    /**
     * Only detaches the markers from the map; the caller must empty the list itself.
     */
    private void setClearMarker() {
        for (int i = 0; i < arrayListMarker.size(); i++) {
            Marker marker = arrayListMarker.get(i);
            marker.setMap(null);
        }
    }

    /**
     * Also called on every marker tap, so at most one window stays open at a time.
     */
    public void setClearInfoWindow() {
        for (int i = 0; i < arrayListInfoWindow.size(); i++) {
            InfoWindow infoWindow = arrayListInfoWindow.get(i);
            infoWindow.close();
        }
    }

    /**
     * The map must be passed here before any marker can be placed, because the success callback
     * draws on this stored reference.
     */
    public void setCctvInit(NaverMap naverMap, String lineNum) {
        this.naverMap = naverMap;

        ItemInterface itemService = mHighwayMap.commonLib.rtnItemInter("https://api.example/traffic_rx/");
        compositeDisposable.add(itemService.getCctvHighwayList(lineNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<ArrayList<ItemData.CctvHighwayList>>() {

                        @Override
                        public void onSuccess(ArrayList<ItemData.CctvHighwayList> items) {
                            apiList = items;
                            // Old overlays are detached before the lists are cleared; doing it the
                            // other way round would leave them on the map with nothing pointing to
                            // them.
                            setClearMarker();
                            setClearInfoWindow();
                            arrayListMarker.clear();
                            arrayListInfoWindow.clear();
                            final int num = apiList.size();
                            for (int i = 0; i < num; i++) {
                                final double gpsY = apiList.get(i).getGpsY();
                                final double gpsX = apiList.get(i).getGpsX();
                                final InfoWindow window = new InfoWindow();
                                window.setAdapter(new InfoWindowAdapter(mHighwayMap));
                                // The tag stores the entry's index into apiList, which the click
                                // handler reads back.
                                window.setTag(i);
                                window.setOnClickListener(overlay -> {
                                    int selectMarker = (Integer) window.getTag();
                                    Intent intent = new Intent(mHighwayMap, VideoCctvVIew.class);
                                    intent.putExtra("cctv_num", apiList.get(selectMarker).getNum());
                                    intent.putExtra("cctv_title", apiList.get(selectMarker).getTitle());
                                    // If the video screen is already in the back stack,
                                    // FLAG_ACTIVITY_CLEAR_TOP brings it forward and closes the
                                    // screens above it instead of stacking a new copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    mHighwayMap.startActivity(intent);
                                    return true;
                                });
                                final Marker marker = new Marker();
                                marker.setIcon(OverlayImage.fromResource(R.drawable.cctv_string));
                                // LatLng takes latitude first, so gpsY is used as latitude and
                                // gpsX as longitude.
                                marker.setPosition(new LatLng(gpsY, gpsX));
                                marker.setOnClickListener(overlay -> {
                                    setClearInfoWindow();
                                    window.open(marker);
                                    window.invalidate();
                                    return true;
                                });
                                // The adapter reads this title back as the text of the window.
                                marker.setTag(apiList.get(i).getTitle());
                                marker.setMap(HighwayCctvGetList.this.naverMap);

                                // 마커 리스트에 추가
                                arrayListMarker.add(marker);
                                arrayListInfoWindow.add(window);
                            }
                            // No CCTV to center the camera on
                            if (num == 0) {
                                return;
                            }
                            // Centres on the middle entry of the returned order. For example, 5
                            // entries give index 2, and 4 entries also give index 2, the third
                            // one.
                            final int center = num / 2;
                            final Double clat = apiList.get(center).getGpsY();
                            final Double clng = apiList.get(center).getGpsX();
                            final CameraUpdateParams param = new CameraUpdateParams();
                            param.scrollTo(new LatLng(clat, clng))
                                    .zoomTo(8);
                            HighwayCctvGetList.this.naverMap.moveCamera(CameraUpdate.withParams(param));
                        }

                        // Failures are ignored, so the markers from the previous load stay on the
                        // map.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }));
    }

    /**
     * Called from HighwayMap.onDestroy, so a load still in flight no longer reaches its map.
     */
    public void onDestroy() {
        // Once disposed, the composite disposes anything added later right away, so this instance
        // cannot load again.
        compositeDisposable.dispose();
    }

    private static class InfoWindowAdapter extends InfoWindow.DefaultTextAdapter {
        private InfoWindowAdapter(Context context) {
            super(context);
        }

        @Override
        public CharSequence getText(InfoWindow infoWindow) {
            // The cast relies on the title that was stored as the marker's tag when the marker was
            // created.
            return (String) infoWindow.getMarker().getTag();
        }
    }
}
