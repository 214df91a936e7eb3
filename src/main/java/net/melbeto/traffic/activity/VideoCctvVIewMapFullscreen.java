/*
 * Full-screen player for one CCTV stream, picked by the "cctv_num" extra, with no bookmark or box
 * sizing. onCreate wires the player and the back button and starts the five-second timer. The URL
 * is requested in onResume, so each return to the foreground fetches again and restarts playback
 * through setCctvView. MyHandler, fed by the timer, closes the screen after 30 seconds of
 * playback. The end of the stream closes it too, and a failed request leads to a dialog whose
 * button closes it. onDestroy stops the timer, disposes every request in compositeDisposable and
 * dismisses the progress dialog.
 */
package net.melbeto.traffic.activity;

import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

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
import net.melbeto.traffic.databinding.VideoCctvViewMapFullscreenBinding;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;

public class VideoCctvVIewMapFullscreen extends Activity implements ConstCommon{

    VideoCctvViewMapFullscreenBinding binding;
    Context mContext;
    CommonLib commonLib;
    ProgressDialog progDialog;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    String cctvNum;

    private boolean isBookmark = false;

    public ItemData.CctvUrlInfo apiInfo;
    MediaController mc;

    LayoutInflater inflater;

    public Timer timer;
    TimerTask myTask;

    /**
     * Created during construction on the main thread, so its messages run on the main looper
     * beside the VideoView.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Reaches the activity only through a WeakReference, so pending messages do not keep it alive.
     * A cleared reference makes the message a no-op.
     */
    static class MyHandler extends Handler {
        private final WeakReference<VideoCctvVIewMapFullscreen> mMainFrame;

        private MyHandler(VideoCctvVIewMapFullscreen mainFrame) {
            mMainFrame = new WeakReference<VideoCctvVIewMapFullscreen>(mainFrame);
        }

        public void handleMessage(Message msg) {
            final VideoCctvVIewMapFullscreen mainFrame = mMainFrame.get();
            if (mainFrame == null) {
                return;
            }

            if (msg.what == HANDLER_ON_TIMER_RELOAD) {
                // The limit is 30000 ms of playback position, checked every 5 s. A position of
                // 30001 closes the screen, while 30000 does not.
                if(mainFrame.binding.VideoPlayer.getCurrentPosition() > (10000 * 3)) {
                    mainFrame.binding.VideoPlayer.stopPlayback();
                    mainFrame.finish();
                }
            }
        }
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.video_cctv_view_map_fullscreen);

        mContext = getApplicationContext();
        commonLib = new CommonLib(mContext);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        mc = new MediaController(this);
        binding.VideoPlayer.requestFocus();
        // Attaching and then detaching leaves the player without visible controls. mc remains for
        // the show call in onPrepared.
        binding.VideoPlayer.setMediaController(mc);
        binding.VideoPlayer.setMediaController(null);
        binding.VideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Passed unchanged to every URL request this screen makes.
        cctvNum = intent.getStringExtra("cctv_num");

        binding.ImageButtonArrawLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // myTask has to exist before schedule. Ticks start after 5000 ms and repeat every 5000 ms
        // on the Timer thread.
        setTimeTask();
        timer = new Timer();
        timer.schedule(myTask, 5000, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume adds a new subscription to compositeDisposable, and all of them are disposed
        // only in onDestroy. After a pause, the new result sets the URI again and restarts
        // playback.
        setCctvUrl(cctvNum);
    }

    private void setCctvView(String streamURL, String title, String div) {

        try {
            // A null URL throws here. The exception is caught below and only logged, so no dialog
            // appears.
            if(streamURL.equals("")) {
                new AlertDialog.Builder(VideoCctvVIewMapFullscreen.this)
                        .setMessage("Cctv를 재생 할 수 없습니다.")
                        .setCancelable(false)
                        .setPositiveButton("ok",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        }).show();
            } else {
                // Cancelable. Cancelling finishes the screen. "high" selects the longer-wait
                // message. A dialog left from a fetch before a pause is closed first.
                if (progDialog != null) {
                    progDialog.dismiss();
                }
                progDialog = ProgressDialog.show(VideoCctvVIewMapFullscreen.this,
                        "CCTV를 불러오는 중입니다.",
                        div.equals("high")? "고화질은 로딩시간이\n오래 걸립니다.(약10초)" : "잠시만 기다려 주세요",
                        true, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        }
                );

                // Set before the URI so the prepared callback is registered when preparation
                // starts. The progress dialog closes here, or in onDestroy if the screen closes
                // first.
                binding.VideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mc.show(10);
                        progDialog.dismiss();
                    }
                });

                binding.VideoPlayer.setVideoURI(Uri.parse(streamURL));

                // apiInfo is assigned in onSuccess right before this call, so it is not null here.
                if(apiInfo.getDiv().equals("exp")) {
                    binding.VideoPlayer.setMediaController(null);
                }

                // Called before preparation finishes. VideoView starts playing once the stream is
                // prepared.
                binding.VideoPlayer.start();
            }
        } catch (Exception e) {
            // Setup failures are only logged, and the screen stays open with no dialog.
            Log.e("", e.toString());
        }

    }

    /**
     * Fetched on the io scheduler and observed on the main thread for the view updates. A failure
     * shows the empty-URL dialog, whose button closes the screen.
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
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Empty strings send setCctvView into the dialog branch. title and div are
                        // not read there.
                        setCctvView("", "", "");
                    }
                }));
    }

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

        // Stops the ticks so no new messages are posted after destruction.
        timer.cancel();
        timer = null;

        myTask.cancel();
        myTask = null;

        // Drops any result still pending from a resume, so setCctvView never runs on a destroyed
        // screen.
        compositeDisposable.dispose();
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d("SSS", "ViewCctvView onPause");

        // Pauses on leaving the foreground. The next onResume fetches the URL again instead of
        // resuming this playback.
        binding.VideoPlayer.pause();
    }
}
