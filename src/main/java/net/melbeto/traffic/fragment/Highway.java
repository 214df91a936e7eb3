/*
 * Shows a list of highways fetched from a remote service and opens detail or map screens from it.
 * onCreateView builds the helpers and adapter, wires the RecyclerView, then starts the load. The
 * load runs on an I/O thread and delivers on the main thread, where it swaps apiList and tells the
 * adapter to rebind. The adapter reads apiList on every bind and count, so that field is the state
 * shared between the load callback and the rows. onDestroyView cancels a pending load and detaches
 * the root view.
 */
package net.melbeto.traffic.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.melbeto.traffic.R;
import net.melbeto.traffic.activity.HighWayDetail;
import net.melbeto.traffic.activity.HighwayMap;
import net.melbeto.traffic.api.ItemData;
import net.melbeto.traffic.api.ItemInterface;
import net.melbeto.traffic.databinding.FragmentHighwayBinding;
import net.melbeto.traffic.databinding.HighwayItemListBinding;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;
import net.melbeto.traffic.lib.CustomDividerItemDecoration;
import net.melbeto.traffic.lib.HighwayArray;

public class Highway extends Fragment implements ConstCommon {
    private FragmentHighwayBinding binding;

    private View view;
    /**
     * Holds the load subscription so onDestroyView can cancel it; clear() rather than dispose()
     * leaves it usable when a new view loads again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RecycleAdapter recycleAdapter;

    /**
     * Starts empty so getItemCount returns 0 until the load finishes; the load replaces the
     * reference rather than filling the list, which the adapter sees only because it reads this
     * field each time.
     */
    public ArrayList<ItemData.HighwayList> apiList = new ArrayList<>();
    private HighwayArray classHighwayArray;
    private ProgressDialog dialog;

    private CommonLib mCommonLib;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_highway, container, false);
        view = binding.getRoot();

        mCommonLib = new CommonLib(getActivity());
        classHighwayArray = new HighwayArray();
        // Must exist before setAdapter and before getHighwayList, because the success callback
        // calls notifyDataSetChanged on it.
        recycleAdapter = new RecycleAdapter();

        // 리스트뷰
        binding.RecyclerViewHighwayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.RecyclerViewHighwayList.addItemDecoration(new CustomDividerItemDecoration(getResources()));
        binding.RecyclerViewHighwayList.setAdapter(recycleAdapter);

        // Started last so the RecyclerView already has its adapter when results arrive.
        getHighwayList();

        return view;
    }

    private void getHighwayList() {
        ItemInterface itemInterface = mCommonLib.rtnItemInter("https://api.example/traffic_rx/");
        compositeDisposable.add(
                itemInterface.getHighwayList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ArrayList<ItemData.HighwayList>>() {
                            @Override
                            public void onSuccess(ArrayList<ItemData.HighwayList> items) {
                                apiList = items;
                                // With no diffing, every visible row is rebound against the new
                                // list.
                                recycleAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the previous list stays on screen; only a Toast is
                                // shown.
                                Toast.makeText(getActivity(), "정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
                            }
                        })
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending load is dropped with the list it would fill; a new view loads again.
        compositeDisposable.clear();

        // Detaches the root from any parent it is still attached to, so the same view object is
        // not left inside the old container.
        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(view);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class RecycleAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.highway_item_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.itemBinding.TextViewHighWayTitle.setText(apiList.get(position).getTitle());
            // num arrives as a String and is parsed to pick the icon, e.g. "15" calls
            // getRoadIcon(15); a non-numeric num throws NumberFormatException during binding.
            int drawable = classHighwayArray.getRoadIcon(Integer.parseInt(apiList.get(position).getNum()));
            holder.itemBinding.ImageViewThum.setImageResource(drawable);

            holder.itemBinding.LinearLayoutHighwayItemBackground.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), HighWayDetail.class);
                intent.putExtra("HighwayNum", apiList.get(position).getNum());
                startActivity(intent);
            });

            int code = Integer.parseInt(apiList.get(position).getCode());
            // Threshold on the parsed code: 999 shows the map button, 1000 or more hides it.
            // INVISIBLE keeps its space so rows stay aligned.
            if (code < 1000) {
                holder.itemBinding.ImageButtonSeeMap.setVisibility(View.VISIBLE);
            } else {
                holder.itemBinding.ImageButtonSeeMap.setVisibility(View.INVISIBLE);
            }

            // Set on every bind whatever the visibility; an INVISIBLE view receives no touches, so
            // only rows with code below 1000 open the map. All four extras are passed as the
            // Strings the service returned.
            holder.itemBinding.ImageButtonSeeMap.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), HighwayMap.class);
                intent.putExtra("HighwayNum",apiList.get(position).getNum());
                intent.putExtra("HighwayCode",apiList.get(position).getCode());
                intent.putExtra("HighwayContextsTitle",apiList.get(position).getTitle());
                intent.putExtra("HighwayContextsTitleSub",apiList.get(position).getCourse());
                startActivity(intent);

            });

        }

        @Override
        public int getItemCount() {
            // Guards against a null list by reporting no rows.
            if (apiList == null) {
                return 0;
            }
            return apiList.size();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        HighwayItemListBinding itemBinding;
        private MyViewHolder(View view) {
            super(view);
            // Binds the item layout inflated in onCreateViewHolder, giving typed access to its
            // views.
            itemBinding = DataBindingUtil.bind(view);
        }
    }
}
