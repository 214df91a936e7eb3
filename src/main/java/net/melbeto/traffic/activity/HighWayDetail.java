/*
 * Shows per-section traffic for one highway direction, whose number arrives through the intent.
 * onCreate reads the bookmark state, wires the back, bookmark, direction-swap and map buttons,
 * then starts two network requests: one for the header info and one for the section list. Both run
 * on an io thread, deliver on the main thread and are held in compositeDisposable until onDestroy.
 * The info response replaces apiInfo and HighwayNum, which later bookmark, swap and map taps read.
 * The list response replaces apiList, which MyAdapter binds row by row, with a CCTV thumbnail that
 * opens VideoCctvVIew.
 */
package net.melbeto.traffic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.melbeto.traffic.R;
import net.melbeto.traffic.ads.AdsMain;
import net.melbeto.traffic.api.ItemData;
import net.melbeto.traffic.api.ItemInterface;
import net.melbeto.traffic.databinding.ActivityHighwayDetailBinding;
import net.melbeto.traffic.databinding.ItemListHighwayDetailBinding;
import net.melbeto.traffic.db.DBProcess;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;
import net.melbeto.traffic.lib.CustomDividerItemDecoration;
import net.melbeto.traffic.lib.HighwayArray;

public class HighWayDetail extends FragmentActivity implements ConstCommon {

    ActivityHighwayDetailBinding binding;

    Context mContext;

    /**
     * Bookmark store; rows are looked up by HighwayNum and saved or deleted under
     * BOOKMARK_DIV_HIGHWAY.
     */
    private DBProcess mDBprocess;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Replaced on each getCctvList call and dismissed by that request's success or error callback.
     */
    private ProgressDialog progDialog;

    /**
     * Empty placeholder until the first info response arrives. Swap and map taps before then read
     * these empty strings; a bookmark tap saves nothing until num is filled.
     */
    private ItemData.HighwayDetailInfo apiInfo = new ItemData.HighwayDetailInfo("","","","","");
    private ArrayList<ItemData.HighwayDetailList> apiList = new ArrayList<>();

    private HighwayArray classHighwayArray;

    CommonLib commonLib;

    /**
     * HighwayNum starts as the intent's number and is overwritten by each info response's num, so
     * bookmark taps act on the direction last loaded.
     */
    private String HighwayNum, HighwayCourse;

    private boolean isBookmark = false;

    private AdsMain adsMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which the data binding call below performs; requesting
        // a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_highway_detail);

        mContext = getApplicationContext();

        adsMain = new AdsMain(this, 1);

        mDBprocess = new DBProcess(mContext);
        commonLib = new CommonLib(mContext);
        classHighwayArray = new HighwayArray();


        Intent intent = getIntent();//인텐트 얻기

        // HighwayNum is dereferenced with equals further down, so the intent must carry it; a
        // missing extra gives null.
        HighwayNum = intent.getStringExtra("HighwayNum");
        HighwayCourse = intent.getStringExtra("HighwayCourse");

        binding.ImageButtonArrawLeft.setOnClickListener(v-> finish());

        // The first button state comes from the database before any network answer; onSuccess
        // reads it again once the returned number is known.
        isBookmark = mDBprocess.getBookmarkBoolean("bookmark_id", HighwayNum);

        if(isBookmark) {
            binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_c);
        }else {
            binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_n);
        }

        binding.ImageButtonBookmark.setOnClickListener(v -> {

            if(isBookmark) {
                // Deletion is keyed on the current HighwayNum, which after a swap is the number
                // from the latest info response.
                mDBprocess.onDBDelete("bookmark", BOOKMARK_DIV_HIGHWAY, HighwayNum);
                binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_n);
                Snackbar.make(binding.CoordinatorLayoutSnackBar, "즐겨찾기에서 제거되었습니다.", Snackbar.LENGTH_SHORT).show();
                isBookmark = false;

            }else if (!apiInfo.getNum().equals("")) {

                // Integer.valueOf throws on a non-numeric HighwayNum. The placeholder's empty num
                // means no info response has arrived, so there is no title or course to save.
                mDBprocess.onDBBookmarkSave(BOOKMARK_DIV_HIGHWAY, Integer.valueOf(HighwayNum), apiInfo.getTitle(), apiInfo.getCourse());
                binding.ImageButtonBookmark.setBackgroundResource(R.drawable.button_bookmark_c);
                Snackbar.make(binding.CoordinatorLayoutSnackBar, "즐겨찾기에 추가 되었습니다.", Snackbar.LENGTH_SHORT).show();

                isBookmark = true;
            }


        });

        // Reloads both requests with num2 from the last info response; the info callback then
        // makes the returned num current, so repeated taps follow num2 of whichever response
        // arrived last.
        binding.ImageButtonStartEndChange.setOnClickListener(v->{
            getHighwayInfo(apiInfo.getNum2());
            getCctvList(apiInfo.getNum2());
        });

        // For these two numbers the map button is hidden; the check uses only the intent's number
        // and is not repeated after a swap.
        if(HighwayNum.equals("56") || HighwayNum.equals("57")) {
            binding.ImageButtonSeeMap.setVisibility(View.GONE);
        }

        binding.ImageButtonSeeMap.setOnClickListener(v-> {

            // Sends the info response's fields, not the intent's; HighwayMap turns the number into
            // an int for its icon, so it expects a numeric num here.
            Intent intentMap = new Intent(this, HighwayMap.class);

            intentMap.putExtra("HighwayNum", apiInfo.getNum());
            intentMap.putExtra("HighwayCode", apiInfo.getCode());
            intentMap.putExtra("HighwayContextsTitle", apiInfo.getTitle());
            intentMap.putExtra("HighwayContextsTitleSub", apiInfo.getCourse());

            startActivity(intentMap);
        });

        // Both requests start here, before onPostCreate builds myAdapter, which the list callbacks
        // notify once they run on the main thread.
        getHighwayInfo(HighwayNum);
        getCctvList(HighwayNum);

        binding.LinearLayoutAds.addView(adsMain.initAds());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The list callbacks call notifyDataSetChanged on myAdapter, so it has to exist before
        // they deliver.
        myAdapter = new MyAdapter();
        binding.RecyclerViewHighwayDetailList.setLayoutManager(new LinearLayoutManager(this));

        binding.RecyclerViewHighwayDetailList.addItemDecoration(new CustomDividerItemDecoration(getResources()));
        binding.RecyclerViewHighwayDetailList.setAdapter(myAdapter);

    }

    /**
     * Fetches header info for one highway number; each call gets an ItemInterface from commonLib
     * for the same base URL and adds its subscription to compositeDisposable.
     */
    private void getHighwayInfo(String rtnHighwayNum){

        ItemInterface itemInterface = commonLib.rtnItemInter("https://api.example/traffic_rx/");

        compositeDisposable.add(

                itemInterface.getHighwayDetailInfo(rtnHighwayNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ItemData.HighwayDetailInfo>() {
                            @Override
                            public void onSuccess(ItemData.HighwayDetailInfo info) {


                                apiInfo = info;

                                // The icon uses HighwayNum as it was before this response. The
                                // lines after it replace it with the returned number and read
                                // that number's bookmark state, which later bookmark taps use.
                                int HighwayIcon = classHighwayArray.getRoadIcon(Integer.valueOf(HighwayNum));

                                binding.ImageViewDetailContextsThumb.setImageResource(HighwayIcon);
                                // E.g. title "A" and course "B" give "A-B방향".
                                binding.TextViewHighWayDetailContextsTitle.setText(apiInfo.getTitle() + "-" + apiInfo.getCourse() + "방향");
                                HighwayNum = apiInfo.getNum();
                                isBookmark = mDBprocess.getBookmarkBoolean("bookmark_id", HighwayNum);
                                binding.ImageButtonBookmark.setBackgroundResource(isBookmark ? R.drawable.button_bookmark_c : R.drawable.button_bookmark_n);

                            }

                            @Override
                            public void onError(Throwable e) {
                                Snackbar.make(binding.CoordinatorLayoutSnackBar, "정보를 불러오지 못했습니다.", Snackbar.LENGTH_SHORT).show();
                            }

                        })

        );
    }

    private void getCctvList(String rtnHighwayNum){

        // An indeterminate progress dialog is shown for each call and closed by either callback
        // below.
        progDialog = ProgressDialog.show(this,"리스트를 불러오는 중입니다.","잠시만 기다려 주세요.",true);

        ItemInterface itemInterface = commonLib.rtnItemInter("https://api.example/traffic_rx/");

        compositeDisposable.add(

                itemInterface.getHighwayDetailList(rtnHighwayNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ArrayList<ItemData.HighwayDetailList>>() {
                            @Override
                            public void onSuccess(ArrayList<ItemData.HighwayDetailList> items) {

                                // The response replaces apiList outright. The adapter reads
                                // apiList on every bind, so notifying is enough to show it, and
                                // the scroll returns to the first section.
                                apiList = items;

                                myAdapter.notifyDataSetChanged();
                                binding.RecyclerViewHighwayDetailList.scrollToPosition(0);
                                progDialog.dismiss();
                            }

                            // The list is emptied, so a failed load after a direction swap
                            // does not leave the other direction's sections showing.
                            @Override
                            public void onError(Throwable e) {
                                apiList.clear();
                                myAdapter.notifyDataSetChanged();
                                progDialog.dismiss();
                                Snackbar.make(binding.CoordinatorLayoutSnackBar, "정보를 불러오지 못했습니다.", Snackbar.LENGTH_SHORT).show();
                            }

                        })

        );
    }

    public MyAdapter myAdapter;

    /**
     * Holds the data binding for one row layout, bound once when the holder is created.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{

        ItemListHighwayDetailBinding itemBinding;

        private MyViewHolder(View itemView) {
            super(itemView);

            itemBinding = DataBindingUtil.bind(itemView);

        }
    }

    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_highway_detail, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The speed colour arrives as a string and parseInt throws on a non-numeric value.
            // Values 0 to 3 pick the matching drawable, and any other number keeps speed_color_0,
            // e.g. 5 shows like 0.
            int speedColor = Integer.parseInt(apiList.get(position).getSpeedColor());

            int color = R.drawable.speed_color_0;
            if (speedColor == 0) {
                color = R.drawable.speed_color_0;
            }else if (speedColor == 1) {
                color = R.drawable.speed_color_1;
            }else if (speedColor == 2) {
                color = R.drawable.speed_color_2;
            }else if (speedColor == 3) {
                color = R.drawable.speed_color_3;
            }

            MyViewHolder mHolder = (MyViewHolder) holder;

            mHolder.itemBinding.ImageViewSpeedColor.setImageResource(color);
            mHolder.itemBinding.TextViewHighWayDetailTitle.setText(apiList.get(position).getTitle());
            mHolder.itemBinding.TextViewHighWayDetailSpeed.setText(apiList.get(position).getSpeed());
            mHolder.itemBinding.TextViewHighWayDetailWayLength.setText(apiList.get(position).getWayLength());

            // The else branch matters because holders are reused: a row recycled from one with a
            // camera must have the thumbnail hidden again.
            if (!apiList.get(position).getCctvNum().equals("")) {

                mHolder.itemBinding.ImageButtonCctvView.setVisibility(View.VISIBLE);

                // Rounds the thumbnail's corners by CCTV_IMG_ROUND_BORDER and shows cctv_stop_pic
                // if the load fails.
                Glide.with(HighWayDetail.this)
                        .load(apiList.get(position).getCctvImgUrl())
                        .error(R.drawable.cctv_stop_pic)
                        .apply(new RequestOptions().transform(new RoundedCorners(CCTV_IMG_ROUND_BORDER)))
                        .into(mHolder.itemBinding.ImageButtonCctvView);

                // Only the camera number is passed, as the cctv_num extra.
                mHolder.itemBinding.ImageButtonCctvView.setOnClickListener(v->{
                    Intent intent = new Intent(HighWayDetail.this, VideoCctvVIew.class);

                    intent.putExtra("cctv_num", apiList.get(position).getCctvNum());
                    startActivity(intent);
                });

            }else {
                mHolder.itemBinding.ImageButtonCctvView.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {

            if (apiList == null)
                return 0;
            else
                return apiList.size();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending info and list answers are dropped, so they no longer reach this closed screen.
        compositeDisposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
