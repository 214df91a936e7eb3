/*
 * Plays the live CCTV stream for the camera number passed in the launching intent, and shows that
 * camera on a map with a traffic layer. Each resume asks the API for the camera's stream URL and
 * metadata, then starts the video, fills in the title and thumbnail, and only after that asks for
 * the map, so onMapReady can read apiInfo. For "exp" cameras the first successful load also
 * fetches the cameras on the same line and builds a tappable thumbnail strip; a tap switches
 * cctvNum and reloads through the same path. A background Timer posts to a handler that stops
 * playback after about 30 seconds. Bookmark state is read from and written to the local database.
 */
package net.melbeto.traffic.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraAnimation;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.CameraUpdateParams;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.UiSettings;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.util.FusedLocationSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.melbeto.traffic.R;
import net.melbeto.traffic.ads.AdsMain;
import net.melbeto.traffic.api.ItemData;
import net.melbeto.traffic.api.ItemInterface;
import net.melbeto.traffic.databinding.VideoCctvViewBinding;
import net.melbeto.traffic.db.DBProcess;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;
import net.melbeto.traffic.lib.HighwayArray;

/**
 * HANDLER_ON_TIMER_RELOAD, BOOKMARK_DIV_CCTV and CCTV_IMG_ROUND_BORDER are used unqualified
 * because the class implements ConstCommon.
 */
public class VideoCctvVIew extends FragmentActivity implements OnMapReadyCallback, ConstCommon{

    /**
     * Holds both API subscriptions so that onDestroy can dispose them, and no result then reaches
     * a destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    Context mContext;
    LayoutInflater inflater;

    private DBProcess mDBprocess;

    ProgressDialog progDialog;
    CommonLib commonLib;

    VideoCctvViewBinding binding;

    public Timer timer;
    TimerTask myTask;

    RequestManager mGlideRequestManager;
    MediaController mc;

    NaverMap mNaverMap;
    MapFragment mapFragment;
    private FusedLocationSource locationSource;

    /**
     * Most recent URL response. It is null until the first success, and is read by the bookmark
     * button, setCctvView and onMapReady.
     */
    private ItemData.CctvUrlInfo apiInfo;
    private HighwayArray classHighwayArray;
    /**
     * Strip entries. Index i here matches index i in arrayListLinear and the tag set on that row.
     */
    private ArrayList<ItemData.CctvPicList> apiList = new ArrayList<>();

    private AdsMain adsMain;

    /**
     * Current camera. It starts from the "cctv_num" extra and is replaced when a strip thumbnail
     * is tapped.
     */
    String cctvNum;
    private boolean isBookmark = false;

    ArrayList<LinearLayout> arrayListLinearBG = new ArrayList<>();
    /**
     * The row backgrounds that get recoloured. Index order follows apiList, so the highlight loop
     * and setScrollViewCenter can address rows by list position.
     */
    ArrayList<LinearLayout> arrayListLinear = new ArrayList<>();

    /**
     * Kept between map callbacks so that the previous marker can be removed before a new one is
     * placed.
     */
    Marker marker;

    /**
     * Strip index of the current camera. It stays 0 if no entry matches cctvNum.
     */
    int scrollToI = 0;

    /**
     * Limits the strip request to the first successful load, because setCctvImg adds a new row
     * container each time it runs.
     */
    private boolean isFirst = true;

    /**
     * Built during field initialisation on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private final VideoCctvVIew.MyHandler mHandler = new VideoCctvVIew.MyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Must run before any content is set, which is why it comes ahead of super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.video_cctv_view);

        // The application context serves the database and library helpers. Dialogs, Glide and the
        // MediaController get the activity itself.
        mContext = getApplicationContext();
        adsMain = new AdsMain(VideoCctvVIew.this,1);
        commonLib = new CommonLib(mContext);

        mDBprocess = new DBProcess(mContext);
        classHighwayArray = new HighwayArray();

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Glide bound to this activity, so thumbnail loads follow its lifecycle.
        mGlideRequestManager = Glide.with(VideoCctvVIew.this);
        mc = new MediaController(VideoCctvVIew.this);
        binding.VideoPlayer.requestFocus();
        binding.VideoPlayer.setMediaController(mc);
        // Finishing on completion closes the screen when the stream ends by itself.
        binding.VideoPlayer.setOnCompletionListener(mp -> finish());

        cctvNum = getIntent().getStringExtra("cctv_num");

        binding.ImageButtonArrawLeft.setOnClickListener( v -> finish() );

        // Sets the bookmark icon from the database before any network result arrives.
        setBookmarkCheck(cctvNum);

        binding.ImageButtonFullscreen.setOnClickListener( v -> {
            Intent intent = new Intent(VideoCctvVIew.this, VideoCctvVIewMapFullscreen.class);
            intent.putExtra("cctv_num", cctvNum);
            startActivity(intent);
        });

        binding.ImageButtonBookmark.setOnClickListener( v -> {
            if (isBookmark) {
                mDBprocess.onDBDelete("bookmark", BOOKMARK_DIV_CCTV, cctvNum);
                binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_n);
                Toast.makeText(VideoCctvVIew.this, "즐겨찾기에서 제거되었습니다.", Toast.LENGTH_SHORT).show();
                isBookmark = false;
            }else if (apiInfo != null) {
                // Depends on apiInfo from a completed setCctvUrl response, so a tap before it, or
                // after it failed, saves nothing. cctvNum must parse as an integer.
                mDBprocess.onDBBookmarkSave(BOOKMARK_DIV_CCTV, Integer.valueOf(cctvNum) , apiInfo.getTitle(), apiInfo.getDiv());
                binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_c);
                Toast.makeText(VideoCctvVIew.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                isBookmark = true;
            }
        });

        // The task is built first because schedule needs it. Every 5 s it posts
        // HANDLER_ON_TIMER_RELOAD, and the handler stops playback once the position passes 30 s.
        setTimeTask();
        timer = new Timer();
        timer.schedule(myTask, 5000, 5000); //재생 시간 확인 간격

        // Reuses a fragment that already exists after recreation, so a second map is not added to
        // the same container.
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.MapView);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.MapView, mapFragment).commit();
        }
        // Request code 100 identifies this source's location-permission request.
        locationSource = new FusedLocationSource(this, 100);

        binding.LinearLayoutAds.addView(adsMain.initAds());
    }

    @Override
    protected void onResume(){
        super.onResume();
        adsMain.onResume();
        Log.d("SSS", "ViewCctvView onPause");
        // Runs on every resume, so coming back from fullscreen or the background reloads the
        // stream and title and re-centres the map.
        setCctvUrl( cctvNum);
    }

    @Override
    public void onMapReady(@NonNull NaverMap naverMap) {
        mNaverMap = naverMap;
        UiSettings uiSettings = mNaverMap.getUiSettings();
        uiSettings.setLocationButtonEnabled(true);

        mNaverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_TRAFFIC,true);
        mNaverMap.setLocationSource(locationSource);

        double gpsX = apiInfo.getGpsX();
        double gpsY = apiInfo.getGpsY();

        CameraUpdateParams params = new CameraUpdateParams();
        params.scrollTo(new LatLng(gpsY , gpsX)).zoomTo(11.0);
        mNaverMap.moveCamera(CameraUpdate.withParams(params).animate(CameraAnimation.Easing, 1000));

        // Without this, every reload would leave an older marker on the map.
        if(marker != null){
            marker.setMap(null);
        }
        marker = new Marker();
        marker.setIcon(OverlayImage.fromResource(R.drawable.map_sting));
        marker.setPosition(new LatLng(gpsY, gpsX));
        marker.setMap(mNaverMap);
    }

    private void setBookmarkCheck(String code){
        // Looks up the row whose "bookmark_id" equals the code and stores the result, which the
        // bookmark button then toggles.
        isBookmark = mDBprocess.getBookmarkBoolean("bookmark_id",  code);
        if (isBookmark) {
            binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_c);
        } else {
            binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_n);
        }
    }

    private void setCctvView(String url , String title , String div , String highwayNum){
        try {
            // An empty URL shows a non-cancelable alert whose button closes the screen. A null URL
            // throws inside the try and is only logged.
            if (url.equals("")) {
                AlertDialog.Builder ad = new AlertDialog.Builder(VideoCctvVIew.this);
                ad.setMessage("Cctv를 재생 할 수 없습니다.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> finish()).show();
            }else{
                // Cancelable, and cancelling finishes the activity. "high" streams get the
                // longer-wait message. The dialog is dismissed in the prepared listener, by the
                // next load, or in onDestroy.
                if (progDialog != null) {
                    progDialog.dismiss();
                }
                progDialog = ProgressDialog.show(VideoCctvVIew.this, "CCTV를 불러오는 중입니다.", (div.equals("high"))?"고화질은 로딩시간이\n오래 걸립니다.(약10초)" :"잠시만 기다려 주세요", true, true, dialog -> finish());
                // Gravity TOP with lp.y = 300 puts the dialog 300 pixels below the top of the
                // window, clear of the video area.
                progDialog.getWindow().setGravity(Gravity.TOP);
                WindowManager.LayoutParams lp = progDialog.getWindow().getAttributes();
                lp.y = 300;
                progDialog.getWindow().setAttributes(lp);

                // The dialog and the controller bar wait until the stream is prepared. mc.show(10)
                // asks for a 10 ms display timeout.
                binding.VideoPlayer.setOnPreparedListener(mp -> {
                    mc.show(10); //동영상 재생 컨트롤바 표시
                    progDialog.dismiss(); //로딩 휠 사라짐
                });

                binding.VideoPlayer.setVideoURI(Uri.parse(url));
                // "exp" streams play without a MediaController, so no seek or pause controls
                // appear.
                if(apiInfo.getDiv().equals("exp")){
                    binding.VideoPlayer.setMediaController(null);
                }
                binding.VideoPlayer.start();
            }
        }catch(Exception e){
            Log.e("" , e.toString());
        }

        // Runs after the try block, so the title and thumbnail are set even when the URL was empty
        // or playback setup threw.
        if(apiInfo.getDiv().equals("exp")) {
            // For "exp" cameras highwayNum carries the road number and must be numeric. Other
            // types hide the thumbnail instead.
            int roadIcon = classHighwayArray.getRoadIcon(Integer.parseInt(highwayNum));
            binding.ImageViewDetailContextsThumb.setImageResource(roadIcon);
        }else{
            binding.ImageViewDetailContextsThumb.setVisibility(View.GONE);
        }

        binding.TextViewCctvDetailContextsTitle.setText(title);
    }

    /**
     * Network work runs on the io scheduler and the callbacks run on the main thread, so both may
     * touch views directly.
     */
    private void setCctvUrl(final String num){
        ItemInterface itemInterface = commonLib.rtnItemInter("https://api-host.example/traffic_rx/");
        compositeDisposable.add(itemInterface.getCctvUrlInfo(num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ItemData.CctvUrlInfo>() {
                    @Override public void onSuccess (ItemData.CctvUrlInfo post){
                        apiInfo = post;

                        setCctvView(apiInfo.getUrl(), apiInfo.getTitle() , apiInfo.getDiv() , apiInfo.getNum());
                        binding.TextViewCctvDetailContextsTitle.setText(apiInfo.getTitle());

                        // The strip is built once per activity unless its request fails. Later
                        // loads from strip taps only recolour the existing rows.
                        if(isFirst) {
                            if(apiInfo.getDiv().equals("exp")) {
                                setCctvList(apiInfo.getLineNum());
                            }
                            isFirst=false;
                        }
                        // The map is asked for only now, which guarantees onMapReady sees the
                        // coordinates of this response.
                        mapFragment.getMapAsync(VideoCctvVIew.this);
                    }

                    @Override public void onError (Throwable e){
                        new AlertDialog.Builder(VideoCctvVIew.this).setMessage("Cctv를 재생 할 수 없습니다.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> finish()).show();
                    }
                }));
    }

    /**
     * Fetches the cameras sharing the given line number and replaces apiList before building the
     * strip.
     */
    private void setCctvList(final String num){
        ItemInterface itemInterface = commonLib.rtnItemInter("https://api-host.example/traffic_rx/");
        compositeDisposable.add(itemInterface.getCctvPicList(num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<ItemData.CctvPicList>>() {
                    @Override public void onSuccess (ArrayList<ItemData.CctvPicList> post){
                        apiList = post;
                        setCctvImg();
                    }
                    // The strip is asked for again on the next load, for example after a resume.
                    @Override public void onError (Throwable e){
                        isFirst = true;
                    }
                }));
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it only posts a message and leaves the
     * VideoView to the main-thread handler. arg1 is not read by the handler.
     */
    private void setTimeTask(){
        try {
            myTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = HANDLER_ON_TIMER_RELOAD;
                    message.arg1 = 0;

                    mHandler.sendMessage(message);
                }
            };
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds one row per apiList entry. Thumbnails load through Glide with rounded corners and
     * fall back to cctv_stop_pic on error. The entry matching cctvNum is painted yellow and
     * becomes the initial scroll target.
     */
    private void setCctvImg(){
        LinearLayout container = new LinearLayout(VideoCctvVIew.this);
        for(int i = 0; i<apiList.size(); i++) {
            View cctvImgView = inflater.inflate(R.layout.item_list_cctv_img, null);
            ImageView imageViewCctvStop = cctvImgView.findViewById(R.id.ImageViewCctvStop);

            mGlideRequestManager.load(apiList.get(i).getImgUrl())
                    .error(R.drawable.cctv_stop_pic)
                    .apply(new RequestOptions().transform(new RoundedCorners(CCTV_IMG_ROUND_BORDER)))
                    .into(imageViewCctvStop);

            LinearLayout linearLayoutBG = cctvImgView.findViewById(R.id.LinearLayoutBG);
            LinearLayout linearLayoutBGSub = cctvImgView.findViewById(R.id.LinearLayoutCctvStop);

            if(apiList.get(i).getCctvNum().equals(cctvNum)){
                linearLayoutBGSub.setBackgroundColor(Color.parseColor("#F2CB61"));
                scrollToI = i;
            }else{
                linearLayoutBGSub.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            arrayListLinearBG.add(linearLayoutBG);
            arrayListLinear.add(linearLayoutBGSub);

            // The tag carries the entry index, so the click lambda resolves which camera was
            // tapped.
            linearLayoutBGSub.setTag(i);
            linearLayoutBGSub.setOnClickListener(v -> {
                // A tap reuses the full load path: bookmark check, URL request, player restart and
                // map move.
                cctvNum = apiList.get((Integer) v.getTag()).getCctvNum();

                setBookmarkCheck(cctvNum);
                setCctvUrl(cctvNum);

                // Recolours every row so only the newly selected camera stays yellow. j remains 0
                // if no entry matches.
                int j = 0;
                for(int l = 0; l<arrayListLinear.size(); l++) {
                    if(apiList.get(l).getCctvNum().equals(cctvNum)) {
                        arrayListLinear.get(l).setBackgroundColor(Color.parseColor("#F2CB61"));
                        j = l;
                    }else{
                        arrayListLinear.get(l).setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                setScrollViewCenter(j);
            });

            TextView textViewCctvStopTitle = cctvImgView.findViewById(R.id.TextViewCctvStopTitle);
            textViewCctvStopTitle.setText(apiList.get(i).getTitle());


            container.addView(cctvImgView);

        }
        binding.HorizontalScrollViewCctvImgList.addView(container);
        setScrollViewCenter(scrollToI);
    }

    /**
     * Scrolls so the given row's centre meets the screen centre. The 100 ms delay lets the new
     * rows get laid out before their positions are measured. Example: a row at screen x 600 and
     * 200 wide on a 1080-wide display gives 600 + 100 − 540 = 160, a scroll 160 px to the right; a
     * negative result scrolls left.
     */
    public void setScrollViewCenter(int j){
        binding.HorizontalScrollViewCctvImgList.postDelayed(()->{
            int[] location = new int[2];
            arrayListLinear.get(j).getLocationOnScreen(location);
            int x = location[0];
            int halfWidth = (int) (arrayListLinear.get(j).getWidth() * 0.5F);
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            Point p = new Point();
            display.getSize(p);
            int scrollX = x + halfWidth - (int) (p.x * 0.5F);
            binding.HorizontalScrollViewCctvImgList.smoothScrollBy(scrollX , 0);
        }, 100);

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy(){
        // Stops the timer and the API subscriptions and closes any open loading dialog along with
        // the activity.
        super.onDestroy();
        adsMain.onDestroy();
        timer.cancel();
        timer = null;
        // With the timer cancelled, no further timer messages reach the handler after destruction.
        myTask.cancel();
        myTask = null;

        compositeDisposable.dispose();
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        Log.d("SSS", "ViewCctvView onPause");
        adsMain.onPause();
        // Only pauses the video. The next onResume fetches the URL again and restarts playback.
        binding.VideoPlayer.pause();
    }

    // 핸들러
    static class MyHandler extends Handler {
        /**
         * A weak reference, so queued timer messages do not keep a finished activity in memory.
         */
        private final WeakReference<VideoCctvVIew> mMainFrame;

        private MyHandler(VideoCctvVIew mainFrame) {
            mMainFrame = new WeakReference<VideoCctvVIew>(mainFrame);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoCctvVIew mainFrame = mMainFrame.get();
            // Null once the activity has been collected, and the message is then dropped.
            if (mainFrame == null) {
                return;
            }
            int value;
            switch (msg.what) {
                case HANDLER_ON_TIMER_RELOAD:
                    value = mainFrame.binding.VideoPlayer.getCurrentPosition();
                    // Checked every 5 s, so once playback has passed 30,000 ms it stops on the
                    // next tick, somewhere between 30 and 35 seconds of stream time.
                    if(value>(1000*30)) {
                        mainFrame.binding.VideoPlayer.stopPlayback();
                    }
                    break;
                case HANDLER_RESULT_LIST_SUCCESS:
                    mainFrame.setCctvImg();
                    break;
            }
        }
    }
}
