/*
 * Searches CCTV entries by a typed word and lists the matches with that word highlighted. A
 * keyboard action of done, next or search sends the field text to the service and hides the
 * keyboard; the clear button empties the field, shows the keyboard and requests with an empty
 * word. Results arrive on the main thread, replace apiList and rebind every row. Each bind reads
 * the field text again to color matching words in the title and address, and a tap opens the video
 * screen with that entry's num. onDestroyView cancels a pending request and detaches the root
 * view.
 */
package net.melbeto.traffic.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.melbeto.traffic.R;
import net.melbeto.traffic.activity.VideoCctvVIew;
import net.melbeto.traffic.api.ItemData;
import net.melbeto.traffic.api.ItemInterface;
import net.melbeto.traffic.databinding.FragmentSearchBinding;
import net.melbeto.traffic.databinding.ItemListSearchBinding;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;
import net.melbeto.traffic.lib.CustomDividerItemDecoration;
import net.melbeto.traffic.lib.HighwayArray;

public class Search extends Fragment implements ConstCommon {
    private FragmentSearchBinding binding;

    private View view;
    /**
     * Holds each search subscription; clearing it in onDestroyView stops callbacks after the view
     * is gone, so they never reach a detached fragment.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RecycleAdapter recycleAdapter;

    private InputMethodManager imm;
    /**
     * Read by the adapter on every bind and count; each result replaces the reference.
     */
    private ArrayList<ItemData.SearchList> apiList = new ArrayList<>();
    private HighwayArray classHighwayArray;
    private ProgressDialog dialog;

    CommonLib commonLib;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        view = binding.getRoot();

        // getActivityNonNull throws when the fragment has no host; onCreateView runs while
        // attached.
        commonLib = new CommonLib(getActivityNonNull());
        imm = (InputMethodManager) getActivityNonNull().getSystemService(Context.INPUT_METHOD_SERVICE);
        recycleAdapter = new RecycleAdapter();

        // 리스트뷰
        binding.RecyclerSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.RecyclerSearchList.addItemDecoration(new CustomDividerItemDecoration(getResources()));
        binding.RecyclerSearchList.setAdapter(recycleAdapter);

        // The three IME actions are all treated as submit; returning true consumes the action so
        // the editor's default, such as moving focus, does not run. The search starts before the
        // keyboard is hidden.
        binding.EditTextSearchWord.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchList(binding.EditTextSearchWord.getText().toString());

                setHideKeyboard();
                return true;
            }
            return false;
        });
        // setHideKeyboard clears focus, so each touch makes the field focusable again; returning
        // false lets the EditText still handle the touch for cursor and keyboard.
        binding.EditTextSearchWord.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        // The empty-word request that follows never triggers the "nothing found" Toast, because
        // that check sees an empty field.
        binding.ImageButtonSearchTextClear.setOnClickListener(v -> {
            setShowKeyboard();

            binding.EditTextSearchWord.setText("");
            getSearchList("");
        });

        // Every callback is empty, so typing alone never searches; only an editor action or the
        // clear button does.
        binding.EditTextSearchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        return view;
    }

    /**
     * Colors the first occurrence of each space-separated word of subtext inside fulltext. E.g.
     * fulltext "Seoul Station East" and subtext "Station East" give spans [6,13) and [14,18);
     * words not found are skipped. An empty subtext, or an empty piece from doubled spaces,
     * matches at 0 with length 0 and colors nothing.
     */
    public void setTextViewColorPartial(TextView view, String fulltext, String subtext, int color) {
        // BufferType.SPANNABLE makes getText return a Spannable, which is what makes the cast on
        // the next line valid.
        view.setText(fulltext, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable)view.getText();

        if (subtext.contains(" ")) {
            String[] subWord = subtext.split(" ");
            for (int i = 0; i < subWord.length; i++) {
                int i_start = fulltext.indexOf(subWord[i]);
                if (i_start > -1) {
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match
                    // uncolored.
                    str.setSpan(new ForegroundColorSpan(color), i_start, i_start + subWord[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            int i_start = fulltext.indexOf(subtext);
            if (i_start > -1) {
                str.setSpan(new ForegroundColorSpan(color), i_start, i_start + subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void getSearchList(String txt) {
        ItemInterface itemInterface = commonLib.rtnItemInter("https://api.example/traffic_rx/");
        compositeDisposable.add(
                itemInterface.getSearchList(txt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableSingleObserver<ArrayList<ItemData.SearchList>>() {
                                    @Override
                                    public void onSuccess(ArrayList<ItemData.SearchList> items) {
                                        apiList = items;
                                        recycleAdapter.notifyDataSetChanged();

                                        // The field is read when the result arrives, not when the
                                        // query was sent, so a result for an empty field, as after
                                        // clearing, stays silent.
                                        if (apiList.size() < 1) {
                                            if (!binding.EditTextSearchWord.getText().toString().equals("")) {
                                                Toast t = Toast.makeText(getActivityNonNull(), "검색된 CCTV가 없습니다.", Toast.LENGTH_SHORT);
                                                t.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                                t.show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Any failure only shows a Toast; the previous results
                                        // stay listed.
                                        Toast.makeText(getActivityNonNull(), "정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        )
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending search is dropped with the views it would fill.
        compositeDisposable.clear();

        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(view);
            }
        }
    }

    /**
     * Turns a missing host into an immediate RuntimeException instead of a null passed on to
     * Toast, CommonLib or Intent.
     */
    private FragmentActivity getActivityNonNull() {
        if (super.getActivity() != null) {
            return super.getActivity();
        } else {
            throw new RuntimeException("null returned from getActivity()");
        }
    }

    public void setShowKeyboard () {
        try {
            // toggleSoftInput toggles rather than only shows, then the field takes focus; any
            // exception is printed and swallowed.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            binding.EditTextSearchWord.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHideKeyboard () {
        try {
            // Hides the keyboard using the root view's window token, then drops focus from the
            // field; exceptions are printed and swallowed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            binding.EditTextSearchWord.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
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
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_search, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Both title and address are highlighted against the field's current text, so editing
            // the field without submitting changes the highlight on rows bound afterwards.
            setTextViewColorPartial(holder.itemBinding.TextViewCctvTitle, apiList.get(position).getTitle(), binding.EditTextSearchWord.getText().toString(), 0xff6799ff);
            setTextViewColorPartial(holder.itemBinding.TextViewCctvAddr, apiList.get(position).getAddr(), binding.EditTextSearchWord.getText().toString(), 0xff6799ff);

            holder.itemBinding.LinearLayoutHighwayItemBackground.setOnClickListener(v -> {
                Intent intent = new Intent(getActivityNonNull(), VideoCctvVIew.class);
                // Only the entry's num is passed to the video screen, under the key "cctv_num".
                intent.putExtra("cctv_num", apiList.get(position).getNum());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            if (apiList == null) {
                return 0;
            } else {
                return apiList.size();
            }
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        ItemListSearchBinding itemBinding;
        private MyViewHolder(View view) {
            super(view);
            itemBinding = DataBindingUtil.bind(view);
        }
    }
}
