/*
 * Plays one CCTV live stream, chosen by the "cctv_num" intent extra, in a centered box, and lets
 * the user bookmark it or switch to the full-screen player. onCreate sizes the box, reads the
 * bookmark state from the local database, starts a five-second timer and then requests the stream
 * URL. onSuccess stores apiInfo and hands the URL to setCctvView, which starts the VideoView. The
 * timer thread only posts messages, and MyHandler closes the screen on the main thread once
 * playback passes 30 seconds. onDestroy stops the timer, disposes the request and dismisses the
 * progress dialog.
 */
package net.melbeto.traffic.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.util.FusedLocationSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import net.melbeto.traffic.R;
import net.melbeto.traffic.api.ItemData;
import net.melbeto.traffic.api.ItemInterface;
import net.melbeto.traffic.databinding.VideoCctvViewMapBinding;
import net.melbeto.traffic.db.DBProcess;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;

public class VideoCctvVIewMap extends FragmentActivity implements ConstCommon{

    VideoCctvViewMapBinding binding;
    Context mContext;
    CommonLib commonLib;
    ProgressDialog progDialog;
    private DBProcess mDBprocess;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    String cctvNum;

    private FusedLocationSource locationSource;
    private boolean isBookmark = false;

    RequestManager mGlideRequestManager;

    Marker marker;
    int lastX = 0;
    int lastY = 0;

    public ItemData.CctvUrlInfo apiInfo;
    MediaController mc;

    LayoutInflater inflater;

    public Timer timer;
    TimerTask myTask;

    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler binds
     * to the main looper and handleMessage runs where the VideoView may be touched.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Static, and it reaches the activity only through a WeakReference, so queued messages do not
     * keep a closed screen in memory. A cleared reference turns the message into a no-op.
     */
    static class MyHandler extends Handler {
        private final WeakReference<VideoCctvVIewMap> mMainFrame;

        private MyHandler(VideoCctvVIewMap mainFrame) {
            mMainFrame = new WeakReference<VideoCctvVIewMap>(mainFrame);
        }

        public void handleMessage(Message msg) {
            final VideoCctvVIewMap mainFrame = mMainFrame.get();
            if (mainFrame == null) {
                return;
            }

            if (msg.what == HANDLER_ON_TIMER_RELOAD) {
                // 10000 * 3 is 30000 ms. With ticks every 5 s, the first tick that sees a position
                // above that closes the screen: 30000 stays open, 30001 closes.
                if(mainFrame.binding.VideoPlayer.getCurrentPosition() > (10000 * 3)) {
                    mainFrame.binding.VideoPlayer.stopPlayback();
                    mainFrame.finish();
                }
            }
        }
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(VideoCctvVIewMap.this, R.layout.video_cctv_view_map);
        mContext = getApplicationContext();
        commonLib = new CommonLib(mContext);
        mDBprocess = new DBProcess(mContext);

        setVideoSize();

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        mGlideRequestManager = Glide.with(this);

        // The controller is attached and then detached at once, so the player shows no playback
        // controls. mc is kept only for the show call in onPrepared.
        mc = new MediaController(this);
        binding.VideoPlayer.requestFocus();
        binding.VideoPlayer.setMediaController(mc);
        binding.VideoPlayer.setMediaController(null);
        // The end of the stream closes the screen, like the 30-second limit.
        binding.VideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });

        Intent intent = getIntent();
        cctvNum = intent.getStringExtra("cctv_num");

        binding.ImageButtonArrawLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets isBookmark and the button icon from the database before any tap, so the toggle
        // below starts from the stored state.
        setBookmarkCheck(cctvNum);

        binding.ImageButtonFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen activity fetches its own URL from the same number. Finishing
                // here stops this screen's timer and request through onDestroy.
                Intent intent = new Intent(VideoCctvVIewMap.this, VideoCctvVIewMapFullscreen.class);
                intent.putExtra("cctv_num", cctvNum);
                startActivity(intent);
                finish();
            }
        });

        binding.ImageButtonBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isBookmark picks the direction. Removal deletes the row matched by division and
                // number, and needs no apiInfo.
                if (isBookmark) {
                    mDBprocess.onDBDelete("bookmark", BOOKMARK_DIV_CCTV, cctvNum);
                    binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_n);

                    Toast.makeText(VideoCctvVIewMap.this, "즐겨찾기에서 제거되었습니다.", Toast.LENGTH_SHORT).show();
                    isBookmark = false;
                } else if (apiInfo != null) {
                    // Integer.valueOf throws if cctvNum is not numeric. The title and div come
                    // from apiInfo, which is set only after setCctvUrl succeeds, so a tap before
                    // that, or after it failed, saves nothing.
                    mDBprocess.onDBBookmarkSave(BOOKMARK_DIV_CCTV, Integer.valueOf(cctvNum), apiInfo.getTitle(), apiInfo.getDiv());
                    binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_c);

                    Toast.makeText(VideoCctvVIewMap.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                    isBookmark = true;
                }
            }
        });

        // setTimeTask must run first, because schedule needs a non-null myTask. The first tick
        // comes after 5000 ms and then every 5000 ms, on the Timer's own thread.
        setTimeTask();
        timer = new Timer();
        timer.schedule(myTask, 5000, 5000);

        // Started last, so every listener and the timer are in place before a result can arrive.
        setCctvUrl(cctvNum);
    }
    /**
     * Box width is 9/10 of the screen width and its height 8/10 of that same width, in integer
     * math with the multiply first. A 1080-pixel-wide screen gives 972 by 864.
     */
    private void setVideoSize() {
        DisplayMetrics disp = getResources().getDisplayMetrics();

        int vWidth = disp.widthPixels;

        int parentWidth = (vWidth * 9/10); int parentHeight = (vWidth * 8/10); // 화면 차지 비율

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(parentWidth, parentHeight);
        param.gravity = Gravity.CENTER;

        binding.LinearLayoutParentVideoView.setLayoutParams(param);
    }

    /**
     * Looks up the stored bookmark by id and mirrors the result in both isBookmark and the filled
     * or empty icon.
     */
    private void setBookmarkCheck(String strCctvId) {
        isBookmark = mDBprocess.getBookmarkBoolean("bookmark_id", strCctvId);

        if (isBookmark) {
            binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_c);
        } else {
            binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_n);
        }
    }


    /**
     * Both outcomes of setCctvUrl end here on the main thread. An empty streamURL shows a blocking
     * dialog, and any other value starts playback.
     */
    private void setCctvView(String streamURL, String title, String div) {

        try {
            // A null streamURL throws here. The catch below only logs it, so no dialog appears.
            if(streamURL.equals("")) {
                new AlertDialog.Builder(VideoCctvVIewMap.this)
                        .setMessage("Cctv를 재생 할 수 없습니다.")
                        .setCancelable(false)
                        .setPositiveButton("  OK  ",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        }).show();
            } else {
                // Indeterminate and cancelable. Cancelling it closes the screen. A div of "high"
                // selects the longer-wait message.
                progDialog = ProgressDialog.show(VideoCctvVIewMap.this,
                        "CCTV를 불러오는 중입니다.",
                        div.equals("high")
                                ? "고화질은 로딩시간이\n오래 걸립니다.(약10초)"
                                : "잠시만 기다려 주세요",
                        true, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        }
                );

                // Registered before setVideoURI, so the callback is in place when preparation
                // begins. The progress dialog is dismissed here, or in onDestroy if the screen
                // closes first.
                binding.VideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mc.show(6);
                        progDialog.dismiss();
                    }
                });

                binding.VideoPlayer.setVideoURI(Uri.parse(streamURL));

                // Reads the division from apiInfo rather than from div. apiInfo is set in
                // onSuccess just before this call, so it is not null here.
                if(apiInfo.getDiv().equals("exp")) {
                    binding.VideoPlayer.setMediaController(null);
                }

                // Called before preparation ends. VideoView records the request and plays once the
                // stream is prepared.
                binding.VideoPlayer.start();
            }
        } catch (Exception e) {
            // Any failure in dialog or player setup is only logged, and the title below is still
            // set.
            Log.e("", e.toString());
        }

        // On the error path the title is "", which clears the text.
        binding.TextViewCctvDetailContextsTitle.setText(title);
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread because the result
     * updates views. An error shows the empty-URL dialog, whose OK closes the screen. The
     * subscription is kept in compositeDisposable and disposed in onDestroy.
     */
    private void setCctvUrl(String cctvId) {
        ItemInterface itemInter = commonLib.rtnItemInter("https://traffic-cctv.example/traffic_rx/");
        compositeDisposable.add(itemInter.getCctvUrlInfo(cctvId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ItemData.CctvUrlInfo>() {
                    @Override
                    public void onSuccess(ItemData.CctvUrlInfo info) {
                        apiInfo = info;
                        setCctvView(apiInfo.getUrl(), apiInfo.getTitle(), apiInfo.getDiv());

                        binding.TextViewCctvDetailContextsTitle.setText(apiInfo.getTitle());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Empty strings route into the dialog branch, where title and div are not
                        // read.
                        setCctvView("", "", "");
                    }
                }));
    }

    /**
     * Each run sends what = HANDLER_ON_TIMER_RELOAD, the only value MyHandler acts on.
     */
    private void setTimeTask() {
        try {
            myTask = new TimerTask()        //재생 시간 확인
            {
                public void run() {
                    Message msg = new Message();
                    msg.what = HANDLER_ON_TIMER_RELOAD; msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                }
            };
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops further ticks, so no new messages are posted once the screen is gone.
        timer.cancel();
        timer = null;

        myTask.cancel();
        myTask = null;

        // A result arriving after this is dropped and never reaches setCctvView on a destroyed
        // screen.
        compositeDisposable.dispose();
        // progDialog stays null when no stream URL was ever received.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d("SSS", "ViewCctvView onPause");

        // Pauses when the screen leaves the foreground. onResume only calls super, so playback is
        // not restarted.
        binding.VideoPlayer.pause();
    }
}
