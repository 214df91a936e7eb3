/*
 * Shows a highway's CCTV cameras on a Naver map, with a traffic layer the user can toggle.
 * onCreate reads the number, code and titles from the intent, sets the header icon and title, and
 * attaches or reuses the map fragment, whose getMapAsync later calls onMapReady. onMapReady stores
 * the map, turns on the location button and location source, and hands the map and HighwayCode to
 * HighwayCctvGetList. A map click clears that helper's info window, and onDestroy passes teardown
 * on to it.
 */
package net.melbeto.traffic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.UiSettings;
import com.naver.maps.map.util.FusedLocationSource;

import net.melbeto.traffic.R;
import net.melbeto.traffic.databinding.ActivityHighwayMapBinding;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;
import net.melbeto.traffic.lib.HighwayArray;
import net.melbeto.traffic.other.HighwayCctvGetList;

public class HighwayMap extends FragmentActivity implements OnMapReadyCallback, ConstCommon {

    public ActivityHighwayMapBinding binding;
    public CommonLib commonLib;
    public HighwayCctvGetList highwayCctvGetList;

    private boolean isTraffic = true;

    private FusedLocationSource locationSource;

    NaverMap mNaverMap;

    private String HighwayCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_highway_map);

        commonLib = new CommonLib(this);

        Intent intent = getIntent();//인텐트 얻기

        // HighwayNum is parsed with Integer.valueOf for the icon, so the caller must pass a
        // numeric string.
        String HighwayNum = intent.getStringExtra("HighwayNum");
        HighwayCode = intent.getStringExtra("HighwayCode");
        String HighwayContextsTitle = intent.getStringExtra("HighwayContextsTitle");
        String HighwayContextsTitleSub = intent.getStringExtra("HighwayContextsTitleSub");

        highwayCctvGetList = new HighwayCctvGetList(this);

        HighwayArray classHighwayArray = new HighwayArray();


        binding.TextViewCctvListTitle.setText(HighwayContextsTitle);

        int HighwayIcon = classHighwayArray.getRoadIcon(Integer.valueOf(HighwayNum));

        binding.ImageViewCctvLineIcon.setImageResource(HighwayIcon);

        binding.ImageButtonCctvListClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        MapFragment mapFragment = (MapFragment)fm.findFragmentById(R.id.MapView);

        // A fragment already attached under R.id.MapView is reused; only when none is found is a
        // new one created and committed.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().add(R.id.MapView, mapFragment).commit();
        }

        mapFragment.getMapAsync(this);

        locationSource = new FusedLocationSource(this, 100);


    }

    @Override
    public void onMapReady(@NonNull NaverMap naverMap) {

        mNaverMap = naverMap;

        UiSettings uiSettings = naverMap.getUiSettings();

        uiSettings.setLocationButtonEnabled(true);

        // The traffic layer group starts on, since isTraffic starts true.
        naverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC, isTraffic);
        binding.CheckboxRealTrafic.setChecked(isTraffic);
        // The handler passes the current flag and setTile inverts it, so each tap flips the layer
        // and keeps the checkbox in step.
        binding.CheckboxRealTrafic.setOnClickListener(v -> setTile(isTraffic));

        naverMap.setLocationSource(locationSource);

        naverMap.setOnMapClickListener((pointF, latLng) -> highwayCctvGetList.setClearInfoWindow());

        highwayCctvGetList.setCctvInit(naverMap, HighwayCode);
    }

    /**
     * isOn is the state before the tap: true turns the traffic layer off and false turns it on.
     * mNaverMap must already be set, which onMapReady does before wiring the checkbox.
     */
    public void setTile(boolean isOn) {

        if(isOn) {
            isTraffic = false;
            binding.CheckboxRealTrafic.setChecked(false);
        }else {
            isTraffic = true;
            binding.CheckboxRealTrafic.setChecked(true);
        }

        mNaverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC, isTraffic);

    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Lets the CCTV helper tear down along with the activity.
        highwayCctvGetList.onDestroy();
    }
}
