/*
 * Hosts the app's four pages in a ViewPager2 with a tab bar, plus an ad view and a double-press
 * back exit. The four page fragments are created or recovered once in onCreate, and the adapter
 * returns those same objects, so the page-change callback can call them directly. When a page is
 * selected, the callback bolds its tab, toggles swiping and tells the search page to show or hide
 * the keyboard. The location-permission result either starts GPS on the map page or offers a
 * shortcut to the app's settings screen. The ad object's resume, pause and destroy calls follow
 * this activity's lifecycle.
 */
package net.melbeto.traffic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.melbeto.traffic.ads.AdsMain;
import net.melbeto.traffic.databinding.ActivityMainBinding;
import net.melbeto.traffic.fragment.Bookmark;
import net.melbeto.traffic.fragment.CctvMap;
import net.melbeto.traffic.fragment.Highway;
import net.melbeto.traffic.fragment.Search;
import net.melbeto.traffic.lib.ConstCommon;

public class MainActivity extends AppCompatActivity implements ConstCommon {

    /**
     * Holds the application context, not the activity. getTabView inflates tab views with it.
     */
    Context mContext;
    ActivityMainBinding binding;

    Highway mHighway;
    CctvMap mCctvMap;
    Bookmark mBookmark;
    Search mSearch;

    /**
     * Used as the adapter's item count. It must match the four positions handled in createFragment
     * and the lengths of tabTitles and imageResId.
     */
    final int PAGE_COUNT = 4;
    /**
     * Filled by getTabView in tab order, so index i holds tab i's views. setTabColor loops over
     * the size of this list, and both lists always grow together.
     */
    ArrayList<RelativeLayout> arrayListTabBg = new ArrayList<>();
    ArrayList<TextView> arrayListTabText    = new ArrayList<>();

    public ViewPager2 mViewPager;    // 좌우 swipe
    /**
     * Titles and icons are indexed by page position, in the same order as createFragment: map,
     * bookmarks, highway, search.
     */
    private String[] tabTitles = new String[] {"지 도", "즐겨찾기", "고속도로", "CCTV검색" };
    private int[] imageResId = { R.drawable.icon_tab_04,R.drawable.icon_tab_02, R.drawable.icon_tab_01,R.drawable.icon_tab_06 };

    /**
     * Holds a pending task that clears mPressFirstBackKey two seconds after the first back press.
     * It is null when no such task is waiting.
     */
    private Timer timer;    //뒤로가기 버튼 클릭 시 종료 안내
    private boolean mPressFirstBackKey = false;

    private AdsMain adsMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is needed later for the tab layout, the ad container and the snackbar's
        // anchor view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mContext = getApplicationContext();
        // The ad object is created here, and its onResume, onPause and onDestroy calls are
        // forwarded from this activity's lifecycle.
        adsMain = new AdsMain(this, 0);

        // Each fragment is created once. The adapter hands back these same instances, so the
        // activity can call methods on them directly. After recreation the fragment manager has
        // restored the pages under the adapter's tags "f0" to "f3", and the adapter keeps those,
        // so the fields take them.
        FragmentManager fm = getSupportFragmentManager();
        // The tag numbers must match createFragment's positions: f0 is CctvMap and f2 is Highway.
        // If these disagree, the instanceof check fails and a new, unattached fragment is created
        // instead.
        mCctvMap    = fm.findFragmentByTag("f0") instanceof CctvMap ? (CctvMap) fm.findFragmentByTag("f0") : new CctvMap();
        mHighway    = fm.findFragmentByTag("f2") instanceof Highway ? (Highway) fm.findFragmentByTag("f2") : new Highway();
        mBookmark   = fm.findFragmentByTag("f1") instanceof Bookmark ? (Bookmark) fm.findFragmentByTag("f1") : new Bookmark();
        mSearch     = fm.findFragmentByTag("f3") instanceof Search ? (Search) fm.findFragmentByTag("f3") : new Search();
        // The adapter is an inner class, so createFragment reads the four fields above. It is
        // therefore created after those fields are set.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this);
        mViewPager  = findViewById(R.id.container);
        mViewPager.setAdapter(sectionsPagerAdapter);
        // With 4 pages the limit is 4 - 1 = 3, so every page other than the current one stays
        // created. This keeps the fragment fields pointing at live pages while the user moves
        // between tabs.
        mViewPager.setOffscreenPageLimit(sectionsPagerAdapter.getItemCount()-1);

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setTabColor(position);
                // Each page decides whether swiping is allowed and what the search page's keyboard
                // does. Only page 3 shows the keyboard; pages 0 to 2 hide it.
                switch (position){
                    case 0:
                        // On page 0, swipe paging is turned off, so leaving this page needs a tab
                        // tap.
                        mViewPager.setUserInputEnabled(false);
                        mSearch.setHideKeyboard();
                        // A NullPointerException thrown from setGpsStart is printed and swallowed,
                        // so page selection still completes.
                        try {
                            mCctvMap.setGpsStart();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        mViewPager.setUserInputEnabled(true);
                        mSearch.setHideKeyboard();
                        break;
                    case 2:
                        mViewPager.setUserInputEnabled(true);
                        mSearch.setHideKeyboard();
                        break;
                    case 3:
                        mViewPager.setUserInputEnabled(true);
                        mSearch.setShowKeyboard();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


        // attach() calls the lambda once per page with positions 0 to 3. That fills both tab
        // lists, so setTabColor has nothing to loop over until this line has run.
        new TabLayoutMediator(binding.TabLayoutMain, mViewPager,(tab, position) -> tab.setCustomView(getTabView(position))).attach();

        //광고 추가
        binding.LinearLayoutAds.addView(adsMain.initAds());
    }

    // 선택된 탭 텍스트 강조
    public void setTabColor(int pos) {
        // For example, with pos 2, tab 2's text becomes bold and tabs 0, 1 and 3 become normal. A
        // pos outside 0 to 3 leaves all four tabs normal.
        for (int i = 0; i < arrayListTabBg.size(); i++) {
            if (pos == i) {
                arrayListTabText.get(i).setTypeface(null, Typeface.BOLD);
            } else {
                arrayListTabText.get(i).setTypeface(null, Typeface.NORMAL);
            }
        }
    }


    /**
     * Called by the mediator once per tab with position 0 to 3. Each call appends to
     * arrayListTabBg and arrayListTabText, so list order follows call order.
     */
    public View getTabView(int position) {
        // The view is inflated without a parent; the mediator attaches it to the tab as its custom
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_tab, null);
        TextView textView = view.findViewById(R.id.TextViewTabText);
        textView.setText(tabTitles[position]);
        arrayListTabText.add(textView);
        ImageView imageView = view.findViewById(R.id.ImageViewTabImage);
        imageView.setImageResource(imageResId[position]);
        RelativeLayout relativeLayout = view.findViewById(R.id.RelativeLayoutTabBg);
        arrayListTabBg.add(relativeLayout);
        return view;
    }


    public class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the preexisting fields instead of new instances. That is why the activity's
            // references and the pages shown are the same objects.
            switch (position){
                case 0: return mCctvMap;
                case 1: return mBookmark;
                case 2: return mHighway;
                case 3: return mSearch;
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return PAGE_COUNT;
        }
    }


    /**
     * 뒤로가기 버튼 클릭 시
     */
    @Override
    public void onBackPressed() {
        // First press: a snackbar is shown and a two-second window opens. A second press inside
        // that window exits. For example, presses two seconds or more apart each show the snackbar
        // again and never exit.
        if (!mPressFirstBackKey) {
            Snackbar  snackbar = Snackbar.make(binding.MainContent, "뒤로 가기를 한번 더 누르면 종료됩니다.", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(Color.parseColor("#078196"));
            snackbar.show();
            mPressFirstBackKey = true;

            // The task runs on the Timer's own thread after 2000 ms. It cancels that timer and
            // clears the flag, which closes the window.
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    timer = null;
                    mPressFirstBackKey = false;
                }
            };

            // Cancels any timer still held so that at most one reset task is pending.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(tt, 2000);
        } else {
            // Reached only while the flag is still set, meaning the previous press was under two
            // seconds ago.
            super.onBackPressed();

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad object after the activity's own teardown.
        adsMain.onDestroy();
        this.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The ad object resumes and pauses in step with the activity.
        adsMain.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adsMain.onPause();
    }

    // 위치권한 설정하러 가기
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // GPS_PERMIT_REQUEST comes from ConstCommon. Results for other request codes are passed to
        // the superclass only.
        if (requestCode == GPS_PERMIT_REQUEST) { // 권한 사용 여부 - 위치권한
            // Permission Granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first grant result is checked. An empty array, such as from a cancelled
                // request, falls to the dialog branch below.
                mCctvMap.setGpsStart();
                // Permission Denied
            } else  {
                // The positive button opens this app's details page in system settings; the
                // negative button only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("위치권한 설정")
                        .setMessage("위치권한 거절로 인해 일부기능이 제한됩니다.")
                        .setPositiveButton("위치권한 설정하러 가기", (dialog, which) -> {
                            try {
                                // 설정화면 이동 intent
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                // If no activity handles the app details screen, the general
                                // application settings list is opened instead.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("취소", (dialog, which) -> {
                        }).create().show();
            }
        }
    }
}
