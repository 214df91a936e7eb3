/*
 * Drives the search page of MainActivity against the fake server. The first test types words and
 * sends them with the search or done key. It then checks the matched rows, the coloured part of
 * each row, the intent a row click starts, the no-result toast and the clear button. The second
 * test destroys the activity while a search is pending and expects no Rx errors.
 */
package net.melbeto.traffic.fragment;

import static net.melbeto.traffic.ServerSupport.rxErrorsDuring;
import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.settle;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.melbeto.traffic.MainActivity;
import net.melbeto.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The coloured range of the first span, as "start-end". */
    private static String coloured(TextView view) {
        // Assumes at least one ForegroundColorSpan, since spans[0] is read, and checks its colour
        // before giving its range.
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(0xff6799ff, spans[0].getForegroundColor());
        return text.getSpanStart(spans[0]) + "-" + text.getSpanEnd(spans[0]);
    }

    @Test
    public void searchColoursTheWordReportsNoResultAndClears() {
        server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mViewPager.setCurrentItem(3, false);
        EditText word = activity.findViewById(R.id.EditTextSearchWord);
        RecyclerView list = activity.findViewById(R.id.RecyclerSearchList);

        word.setText("강남");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search rows", () -> list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(R.id.TextViewCctvTitle);
        TextView addr = list.getChildAt(0).findViewById(R.id.TextViewCctvAddr);
        assertEquals("강남역", title.getText().toString());
        // The two-character word starts the title, so its span runs 0-2; in the served address the
        // word starts at index 3, giving 3-5.
        assertEquals("0-2", coloured(title));
        assertEquals("3-5", coloured(addr));

        list.getChildAt(0).findViewById(R.id.LinearLayoutHighwayItemBackground).performClick();
        assertEquals("7003", shadowOf(activity).getNextStartedActivity().getStringExtra("cctv_num"));

        word.setText("부산역");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no hit shows this toast and leaves the list empty.
        waitFor("no-result toast", () -> "검색된 CCTV가 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getChildCount());

        word.setText("서울 역삼");
        word.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The done key also starts a search, and a row stays only if it holds each word of the
        // query.
        waitFor("rows holding each word", () -> list.getChildCount() == 1);
        assertEquals("강남역", ((TextView) list.getChildAt(0).findViewById(R.id.TextViewCctvTitle)).getText().toString());

        // Clears earlier toasts so the null check below shows that clearing raised no toast of its
        // own.
        ShadowToast.reset();
        activity.findViewById(R.id.ImageButtonSearchTextClear).performClick();
        waitFor("cleared list", () -> list.getChildCount() == 0);
        assertEquals("", word.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void leavingBeforeTheAnswerDropsIt() {
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        EditText word = controller.get().findViewById(R.id.EditTextSearchWord);
        assertEquals(List.of(), rxErrorsDuring(() -> {
            word.setText("부산역");
            word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The activity is torn down right after the search is sent and before settle(), and
            // the Rx errors gathered over the whole block must be an empty list.
            controller.pause().stop().destroy();
            settle();
        }));
    }
}
