package net.melbeto.traffic;

import static net.melbeto.traffic.ServerSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsAndTheAdBanner() {
        server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.TabLayoutMain);
        String[] titles = {"지 도", "즐겨찾기", "고속도로", "CCTV검색"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.TextViewTabText);
            assertEquals(titles[i], text.getText().toString());
        }
        LinearLayout ads = activity.findViewById(R.id.LinearLayoutAds);
        assertEquals(1, ads.getChildCount());
    }
}
