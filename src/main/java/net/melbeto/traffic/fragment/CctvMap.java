/*
 * Shows a map with CCTV markers, optional accident and congestion markers, and a traffic layer,
 * each toggled by a checkbox. The camera starts at a centre saved in the "pref" preferences.
 * onMapReady installs a camera-idle listener that reloads CCTV markers for the visible bounds
 * after the first idle, a move of more than 600 m, or an integer zoom change. Both marker lists
 * come from Rx Singles that run on the io scheduler, are delivered on the main thread, and are
 * held in one CompositeDisposable. onDestroyView saves the centre and toggles. setGpsStart checks
 * the GPS provider, and the first location fix requests the map callback again so the camera moves
 * there.
 */
package net.melbeto.traffic.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.CameraUpdateParams;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.UiSettings;
import com.naver.maps.map.overlay.Align;
import com.naver.maps.map.overlay.InfoWindow;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.util.FusedLocationSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.melbeto.traffic.R;
import net.melbeto.traffic.activity.VideoCctvVIewMap;
import net.melbeto.traffic.api.ItemData;
import net.melbeto.traffic.api.ItemInterface;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;

public class CctvMap extends Fragment implements OnMapReadyCallback, ConstCommon {
	/**
	 * Supplies the last known location in setGps.
	 */
	private FusedLocationProviderClient mFusedLocationClient;//현재 위치 사용

	/**
	 * Null until onMapReady, so the checkbox handlers and setTile test it before touching the map.
	 */
	private NaverMap mNaverMap;

	public View view;

	/**
	 * Collects every API subscription so that onDestroy can drop loads that are still pending.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();
	private FusedLocationSource locationSource;

	/**
	 * Map that the latest load put its markers on; both loaders set it before building markers.
	 */
	private NaverMap mapView;
	/**
	 * Latest CCTV response; each marker's tag is an index into this list, which is replaced
	 * together with the markers.
	 */
	public ArrayList<ItemData.CctvListMap> apiList = new ArrayList<>();
	public ArrayList<ItemData.AccListMap> apiAccList = new ArrayList<>();
	private SharedPreferences prefs;
	private CheckBox checkboxRealTrafic;

	private CommonLib mCommonLib;
	/**
	 * gpsY/gpsX track the current camera centre (latitude/longitude) and are saved on destroy;
	 * tmpGpsY/tmpGpsX and tmpZoom hold the centre and zoom of the last CCTV reload for the idle
	 * listener's comparison.
	 */
	private double gpsY, gpsX, tmpGpsY, tmpGpsX;
	private int zoom, tmpZoom;
	private boolean isTraffic, isCctv;

	private boolean isAcc;

	/**
	 * Markers currently on the map, kept so they can be detached with setMap(null).
	 */
	private ArrayList<Marker> arrayListCctvMarker = new ArrayList<>();
	private ArrayList<Marker> arrayListAccMarker = new ArrayList<>();
	private ArrayList<InfoWindow> arrayListInfoWindow = new ArrayList<>();

	/**
	 * One InfoWindow shared by every accident marker; each marker click swaps its adapter content.
	 */
	InfoWindow infoWindowAccident = new InfoWindow();
	/**
	 * Ids from the last successful CCTV load, each wrapped in "|" (for example "|7|15|"). The
	 * string is sent with the next request and decides which new markers fade in.
	 */
	private String cctv_id_list = "";
	private boolean isGpsAgree = false;

	/**
	 * isFirst forces a CCTV load on the first camera idle; isFirstGps lets only the first location
	 * fix re-centre the map.
	 */
	private boolean isFirst = true, isFirstGps = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_cctvmap, container, false);
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

		prefs = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
		// These fallbacks apply when no centre has been saved yet; the float values become the
		// double fields.
		gpsX = prefs.getFloat("gpsX", 126.97723f);
		gpsY = prefs.getFloat("gpsY", 37.56658f);
		zoom = 12;

		tmpGpsX = gpsX;
		tmpGpsY = gpsY;
		tmpZoom = zoom;
		isTraffic = false;
		isAcc = false;
		isCctv = true;

		checkboxRealTrafic = view.findViewById(R.id.CheckboxRealTrafic);
		checkboxRealTrafic.setChecked(isTraffic);
		// setTile receives the current state and flips it.
		checkboxRealTrafic.setOnClickListener(view -> setTile(isTraffic));

		CheckBox checkboxAcc = view.findViewById(R.id.CheckboxAccView);
		checkboxAcc.setChecked(isAcc);
		// Turning on fetches accident markers. Turning off detaches them and closes any open
		// callouts.
		checkboxAcc.setOnClickListener(view -> {
			if (!isAcc) {
				isAcc = true;
				setAccList(mNaverMap);
			} else {
				isAcc = false;
				setClearAccMarker();
				setClearInfoWindow();
			}
		});

		CheckBox checkboxCctv = view.findViewById(R.id.CheckboxCctvView);
		checkboxCctv.setChecked(isCctv);
		checkboxCctv.setOnClickListener(view -> {
			if (!isCctv) {
				isCctv = true;
				// Before the map is ready there is nothing to load into; onMapReady's first camera
				// idle loads the CCTVs then.
				if (mNaverMap != null) setCctvList(mNaverMap);
			} else {
				isCctv = false;
				setClearCctvMarker();
			}
			// Runs on both branches, so any open accident callout closes whenever the CCTV layer
			// is toggled.
			setClearInfoWindow();
		});

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mCommonLib = new CommonLib(getActivity());
		// After recreation the child MapFragment may already exist under R.id.MapView. It is
		// reused so that a second map is not added.
		mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.MapView);
		if (mapFragment == null) {
			mapFragment = MapFragment.newInstance();
			getChildFragmentManager()
					.beginTransaction()
					.add(R.id.MapView, mapFragment)
					.commit();
		}

		mapFragment.getMapAsync(this);
		// Request code 100 is the permission request code of this location source. onMapReady
		// hands it to the map, and the map's location button uses it.
		locationSource = new FusedLocationSource(this, 100);
	}

	/**
	 * 프래그먼트 View가 소멸될때 호출됨
	 */
	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Persists the last centre, zoom and toggles; apply() writes asynchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat("gpsX", (float) gpsX);
		editor.putFloat("gpsY", (float) gpsY);
		editor.putInt("zoom", zoom);
		editor.putBoolean("isCctv", isCctv);
		editor.putBoolean("isTraffic", isTraffic);
		editor.apply();

		locationSource = null;
		// Detaches the inflated root from its parent container.
		if (view != null) {
			ViewGroup parentViewGroup = (ViewGroup) view.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeView(view);
			}
		}
	}

	/**
	 * Spherical law of cosines. The central angle in degrees times 60 nautical miles per degree,
	 * times 1.1515, gives statute miles, which are converted to km. For example, 0.01° of latitude
	 * gives 0.6 × 1.1515 = 0.691 mi, about 1.11 km. For identical points, rounding can push the
	 * acos argument above 1, and the result is then NaN.
	 */
	private double getDistance(double lat1, double lng1, double lat2, double lng2) {

		double distance;
		double theta = lng1 - lng2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));

		dist = Math.acos(dist);
		dist = rad2deg(dist);

		distance = dist * 60 * 1.1515;
		distance = distance * 1.609344;    // 단위 mile 에서 km 변환.

		return distance;
	}

	// This function converts decimal degrees to radians
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	// This function converts radians to decimal degrees
	private double rad2deg(double rad) {
		return (rad * 180 / Math.PI);
	}

	@Override
	public void onMapReady(@NonNull NaverMap naverMap) {
		mNaverMap = naverMap;

		UiSettings uiSettings = naverMap.getUiSettings();
		uiSettings.setLocationButtonEnabled(true);
		uiSettings.setZoomControlEnabled(false);
		// Applies a traffic toggle that was made before the map was ready.
		naverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC, isTraffic);
		naverMap.setLocationSource(locationSource);
		// Keeps the camera inside this latitude/longitude box.
		naverMap.setExtent(new LatLngBounds(
				new LatLng(32.91, 123.08), new LatLng(43.43, 131.43)));

		naverMap.addOnCameraIdleListener(() -> {
			LatLng center = naverMap.getContentBounds().getCenter();
			// Measures from the centre of the last reload, not the last idle, so a series of small
			// pans adds up until it passes 600 m.
			double dist = getDistance(tmpGpsY, tmpGpsX, center.latitude, center.longitude);
			double meterDst = dist * 1000;

			// Truncated, so 12.7 becomes 12 and zoom changes within the same integer do not force
			// a reload.
			zoom = (int) naverMap.getCameraPosition().zoom;
			// reload CCTV markers after moving more than 600 m or changing zoom
			if (meterDst > 600 || isFirst || zoom != tmpZoom) {
				tmpGpsY = center.latitude;
				tmpGpsX = center.longitude;
				tmpZoom = zoom;
				if (isCctv) {
					setCctvList(naverMap);
				}
				isFirst = false;
			}

			// Updated on every idle, reload or not, so onDestroyView saves where the camera
			// actually stopped.
			gpsY = center.latitude;
			gpsX = center.longitude;
		});

		naverMap.setOnMapClickListener((point, coord) -> {

		});

		// Moves the camera to the saved or GPS centre at the current zoom; this also triggers the
		// first idle, which loads the CCTVs.
		CameraUpdateParams params = new CameraUpdateParams();

		LatLng coord = new LatLng(gpsY, gpsX);

		params.scrollTo(coord)
				.zoomTo(zoom);
		mNaverMap.moveCamera(CameraUpdate.withParams(params));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * The parameter is the previous state, not the requested one. Before the map is ready only the
	 * state changes, and onMapReady applies it.
	 */
	private void setTile(boolean isTraffic) {

		if (isTraffic) {
			this.isTraffic = false;
			checkboxRealTrafic.setChecked(false);
		} else {
			this.isTraffic = true;
			checkboxRealTrafic.setChecked(true);
		}

		if (mNaverMap != null) mNaverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC, this.isTraffic);
	}

	/**
	 * Only detaches the markers; setCctvList empties the list afterwards.
	 */
	private void setClearCctvMarker() {
		for (int i = 0; i < arrayListCctvMarker.size(); i++) {
			arrayListCctvMarker.get(i).setMap(null);
		}
	}

	private void setClearAccMarker() {
		for (int i = 0; i < arrayListAccMarker.size(); i++) {
			arrayListAccMarker.get(i).setMap(null);
		}
	}

	/**
	 * Closes every tracked window and empties the list, so repeated calls are harmless.
	 */
	private void setClearInfoWindow() {
		Log.d("SSSS", " arrayListInfoWindow.size() = " + arrayListInfoWindow.size());
		for (int i = 0; i < arrayListInfoWindow.size(); i++) {
			arrayListInfoWindow.get(i).close();
		}
		arrayListInfoWindow.clear();
	}

	private void setAccList(NaverMap naverMap) {

		this.mapView = naverMap;
		ItemInterface itemInterface = mCommonLib.rtnItemInter("https://traffic-api.example/traffic_rx/");
		// Results are observed on the main thread because the callback inflates views and adds
		// markers.
		compositeDisposable.add(itemInterface.getAccListMap()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableSingleObserver<ArrayList<ItemData.AccListMap>>() {
					@Override
					public void onSuccess(ArrayList<ItemData.AccListMap> itemsMap) {

						// The layer was turned off while this load was pending.
						if (!isAcc) return;
						apiAccList = itemsMap;


						for (int i = 0; i < apiAccList.size(); i++) {
							double gpsY = apiAccList.get(i).getGpsY();
							double gpsX = apiAccList.get(i).getGpsX();

							String div_nm = "";
							Marker marker = new Marker();
							// Div "04" gets the congestion icon and label; any other div is shown
							// as an accident.
							if (apiAccList.get(i).getDiv().equals("04")) {
								marker.setIcon(OverlayImage.fromResource(R.drawable.icon_traffic));
								div_nm = "[정체]";
							} else {
								marker.setIcon(OverlayImage.fromResource(R.drawable.icon_acc));
								div_nm = "[사고]";
							}

							marker.setPosition(new LatLng(gpsY, gpsX));
							marker.setIconPerspectiveEnabled(true);

							// Each marker gets its own inflated callout, stored as its tag and
							// shown later by the shared InfoWindow.
							View view = View.inflate(getActivity(), R.layout.cctvmap_callout, null);
							TextView textViewMsg = view.findViewById(R.id.TextViewMsg);
							textViewMsg.setText(apiAccList.get(i).getMsg());
							TextView textViewLineNm = view.findViewById(R.id.TextViewAccTitle);
							textViewLineNm.setText(div_nm + " " + apiAccList.get(i).getLineNm() + "-" + apiAccList.get(i).getCourse());

							ImageButton imageButtonClose = view.findViewById(R.id.ImageButtonAccClose);
							imageButtonClose.setOnClickListener(v -> setClearInfoWindow());
							// Shows the stop picture while the image loads and if it fails,
							// caching both source and transformed images on disk.
							Glide.with(getActivity())
									.load(apiAccList.get(i).getImg())
									.error(R.drawable.cctv_stop_pic)
									.placeholder(R.drawable.cctv_stop_pic)
									.diskCacheStrategy(DiskCacheStrategy.ALL)
									.into(((ImageView) view.findViewById(R.id.ImageViewAccImg)));

							marker.setTag(view);
							// A view can have only one parent. The callout is removed from
							// wherever an earlier opening attached it before the adapter hands it
							// out again.
							marker.setOnClickListener(overlay -> {
								View v = (View) marker.getTag();
								ViewGroup parent = (ViewGroup) v.getParent();
								if (parent != null) parent.removeView(v);

								infoWindowAccident.setAdapter(new InfoWindow.DefaultViewAdapter(getActivity()) {
									@NonNull
									@Override
									protected View getContentView(@NonNull InfoWindow infoWindow) {
										return v;
									}
								});

								// Tapping the open callout closes all tracked windows; returning
								// false leaves the click unconsumed.
								infoWindowAccident.setOnClickListener(overlay1 -> {
									setClearInfoWindow();
									return false;
								});

								infoWindowAccident.open(marker, Align.Center);
								// The shared window is added again on every marker tap, so the
								// list can hold it several times; closing it more than once is
								// harmless.
								arrayListInfoWindow.add(infoWindowAccident);

								// Returning true consumes the tap so it does not reach the map.
								return true;
							});

							marker.setMap(mapView);
							arrayListAccMarker.add(marker);

						}
					}

					@Override
					public void onError(Throwable e) {
						// On failure only a toast appears, and the markers already on the map
						// stay.
						Toast.makeText(getActivity(), "정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
					}
				})
		);


	}

	private void setCctvList(NaverMap naverMap) {

		this.mapView = naverMap;

		// The visible content bounds, the truncated zoom and the previous id list make up the
		// request.
		double NorthLatitude = mapView.getContentBounds().getNorthLatitude();
		double WestLongitude = mapView.getContentBounds().getWestLongitude();
		double EastLongitude = mapView.getContentBounds().getEastLongitude();
		double SouthLatitude = mapView.getContentBounds().getSouthLatitude();

		ItemInterface itemInterface = mCommonLib.rtnItemInter("https://traffic-api.example/traffic_rx/");
		compositeDisposable.add(itemInterface.getCctvListMap(zoom, NorthLatitude, WestLongitude, EastLongitude, SouthLatitude, cctv_id_list)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableSingleObserver<ArrayList<ItemData.CctvListMap>>() {
					@Override
					public void onSuccess(ArrayList<ItemData.CctvListMap> itemsMap) {

						// Markers are replaced wholesale on every successful load, unless the layer
						// was turned off while it was pending.
						if (!isCctv) return;
						apiList = itemsMap;
						setClearCctvMarker();//클리어
						arrayListCctvMarker.clear();
						// Starting with "|" wraps every id in delimiters, so the contains test
						// below looks for "|15|" and cannot match an id of 5 inside "|15|".
						String id_list = "|";
						for (int i = 0; i < apiList.size(); i++) {
							double gpsY = apiList.get(i).getGpsY();
							double gpsX = apiList.get(i).getGpsX();
							id_list += apiList.get(i).getCctvId() + "|";

							Marker marker = new Marker();
							marker.setIcon(OverlayImage.fromResource(R.drawable.cctv_string));

							marker.setPosition(new LatLng(gpsY, gpsX));
							marker.setIconPerspectiveEnabled(true);
							// fade in markers that were not shown before
							if (!cctv_id_list.contains("|" + apiList.get(i).getCctvId() + "|")) {
								ObjectAnimator alpha = ObjectAnimator.ofFloat(marker, "alpha", 0f, 1f);
								alpha.setDuration(200L);
								alpha.start();
							}
							// The tag is the index into apiList that the click handler reads back.
							marker.setTag(i);

							// Titles appear as captions only when zoomed in past 12.
							if (mNaverMap.getCameraPosition().zoom > 12) {
								marker.setCaptionText(apiList.get(i).getTitle());
								marker.setCaptionTextSize(15);
								marker.setCaptionAligns(Align.Top);
								marker.setCaptionColor(Color.BLACK);
								marker.setCaptionHaloColor(Color.WHITE);
							}

							marker.setOnClickListener(overlay -> {
								int key = (int) marker.getTag();

								Intent intent = new Intent(getActivity(), VideoCctvVIewMap.class);    //다음 액티비티 지정
								intent.putExtra("cctv_num", apiList.get(key).getCctvNum());
								intent.putExtra("cctv_title", apiList.get(key).getTitle());
								// CLEAR_TOP brings back an existing viewer instance in the task
								// instead of stacking another one.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								getActivity().startActivity(intent);
								return true;
							});
							marker.setMap(mapView);
							arrayListCctvMarker.add(marker);
						}

						// Saved only after every marker is built, so the next request and fade
						// test compare against this full load.
						cctv_id_list = id_list;
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(getActivity(), "정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
					}
				})
		);
	}

	/* GPS 시작 */
	public void setGpsStart() {

		// With the GPS provider off, the user is offered the location settings; otherwise setGps
		// runs.
		manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			showGpsSettingsAlert();
		} else {
			setGps();
		}
	}

	/**
	 * Without fine location permission, this asks for it with request code GPS_PERMIT_REQUEST.
	 * Otherwise it uses the last known location and falls back to live updates when that is
	 * missing.
	 */
	private void setGps() {
		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			Log.d("SSSS", "setGps requestPermissions 1");
			ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					GPS_PERMIT_REQUEST);
		} else {
			// Binding the listener to the activity detaches it when the activity stops. An empty
			// or failed last location falls back to live updates.
			mFusedLocationClient.getLastLocation().addOnCompleteListener(getActivity(), task -> {
				if (task.isSuccessful() && task.getResult() != null) {
					gpsY = task.getResult().getLatitude();
					gpsX = task.getResult().getLongitude();
					Log.d("SSSS", "setGps isFirstGps 1");
					// Only the first fix re-requests the map callback, and onMapReady then moves
					// the camera to the new gpsY/gpsX.
					if (isFirstGps) {
						Log.d("SSSS", "setGps isFirstGps 2");
						mapFragment.getMapAsync(this);
						isFirstGps = false;
					}
				} else {
					Log.d("SSSS", "getGPS");
					getGPS();
				}
			});
		}
	}

	/**
	 * Registered as a field initializer because registration must happen before the fragment
	 * starts. On return from settings, whatever the result, the provider check runs again.
	 */
	ActivityResultLauncher<Intent> activityForResult = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {

					Log.d("SSSS", "ActivityResultLauncher");
					setGpsStart();
				}
			});

	/**
	 * GPS 설정
	 */
	private void showGpsSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("GPS 사용유무셋팅");
		alertDialog.setMessage("GPS 셋팅이 되지 않았을수도 있습니다.\n설정창으로 가시겠습니까?");
		// The positive button opens the system location settings through activityForResult.
		alertDialog.setPositiveButton("확 인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				Log.d("SSSS", "showGpsSettingsAlert");
				activityForResult.launch(intent);
			}
		});

		// Cancelling only closes the dialog; no location is requested.
		alertDialog.setNegativeButton("취 소", (dialog, which) -> dialog.cancel());

		alertDialog.show();
	}

	//안드로이드에서 위치 정보를 주기적으로 바꾸려면 위치 관리자를 설정해주어야함
	LocationManager manager;
	/**
	 * Set in onViewCreated and reused by the location callbacks to request onMapReady again.
	 */
	MapFragment mapFragment;

	//GPS LISTENER CLASS
	class MyLocationListener implements LocationListener {
		/**
		 * Each update overwrites the centre fields; only the first one re-centres the map through
		 * getMapAsync.
		 */
		@Override
		public void onLocationChanged(Location location) {
			Log.d("SSSS", "MyLocationListener");
			gpsY = location.getLatitude();
			gpsX = location.getLongitude();

			if (isFirstGps) {
				Log.d("SSSS", "MyLocationListener isFirstGps 2");
				mapFragment.getMapAsync(CctvMap.this);
				isFirstGps = false;
			}

		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

	}

	// One listener, so a repeated fallback replaces its request instead of adding another, and
	// onDestroy can remove it.
	private final MyLocationListener gpsListener = new MyLocationListener();

	//GPS 정보를 가져옴
	private void getGPS() {

		if (manager == null) //값없으면 생성
			manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

		try {
			// Both providers report to the same listener at most every 30 s or 100 m. A missing
			// permission raises SecurityException, which is only printed.
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 100f, gpsListener);
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 100f, gpsListener);
		} catch (SecurityException e) {
			e.printStackTrace();
		}

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending map loads are dropped and location updates stop once the fragment is gone.
		compositeDisposable.clear();
		if (manager != null) manager.removeUpdates(gpsListener);
	}

	private static class InfoWindowAdapter extends InfoWindow.DefaultTextAdapter {

		private InfoWindowAdapter(Context context) {
			super(context);
		}

		@NonNull
		@Override
		public CharSequence getText(@NonNull InfoWindow infoWindow) {
			return (String) infoWindow.getTag();
		}
	}


}
