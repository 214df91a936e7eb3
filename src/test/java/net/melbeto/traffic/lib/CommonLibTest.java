/*
 * Checks CommonLib's partial colouring of text and its lookups of oil-company icons, pins,
 * distance names and oil-type names, along with HighwayArray's road icons. It also checks the
 * fallback that each lookup gives for an unknown key.
 */
package net.melbeto.traffic.lib;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import net.melbeto.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonLibTest {

    private final CommonLib lib = new CommonLib(RuntimeEnvironment.getApplication());

    private List<String> colouredRanges(String full, String words) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        lib.setTextViewColorPartial(view, full, words, 0xff6799ff);
        Spanned text = (Spanned) view.getText();
        List<String> ranges = new ArrayList<>();
        // Collects each coloured span as "start-end", in the order getSpans returns them.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            ranges.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span));
        }
        return ranges;
    }

    @Test
    public void coloursTheFirstMatchOfEachWord() {
        // "A" is coloured only at 0-1 and not again at 6, and "C" at 4-5, so only the first match
        // of each word counts.
        assertEquals(List.of("0-1", "4-5"), colouredRanges("A B C A", "A C"));
        // Matching is case-sensitive: "ring" misses "Ring", while "Road" is coloured at 5-9.
        assertEquals(List.of("5-9"), colouredRanges("Ring Road", "ring Road"));
        assertEquals(List.of(), colouredRanges("서울 강남구", "부산"));
    }

    @Test
    public void oilMarksPinsAndSpinnerNames() {
        assertEquals(R.drawable.oil_mark_ske, lib.getProcIcon("SKE"));
        // Codes match case-sensitively, so lower-case "ske" falls back to the non mark, as the
        // empty code does for pins.
        assertEquals(R.drawable.oil_mark_non, lib.getProcIcon("ske"));
        assertEquals(R.drawable.oil_pin_e1g, lib.getProcPin("E1G"));
        assertEquals(R.drawable.oil_pin_non, lib.getProcPin(""));
        // Index 3 names "5Km", while an index past the known entries, or -1 for oil types, yields
        // an empty string.
        assertEquals("5Km", lib.getStrDistance(3));
        assertEquals("", lib.getStrDistance(6));
        assertEquals("LPG", lib.getStrOilType(4));
        assertEquals("", lib.getStrOilType(-1));
    }

    @Test
    public void roadIconsComeInPairsWithADefault() {
        HighwayArray roads = new HighwayArray();
        assertEquals(R.drawable.icon_road1_001, roads.getRoadIcon(0));
        // Indexes 14 and 15 share one icon; index 134 lies past the table and falls back to the
        // first icon.
        assertEquals(roads.getRoadIcon(14), roads.getRoadIcon(15));
        assertEquals(R.drawable.icon_road1_030, roads.getRoadIcon(15));
        assertEquals(R.drawable.icon_road1_400, roads.getRoadIcon(133));
        assertEquals(R.drawable.icon_road1_001, roads.getRoadIcon(134));
    }
}
