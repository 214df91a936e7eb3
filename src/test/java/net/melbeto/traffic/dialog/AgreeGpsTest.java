/*
 * Checks the two GPS consent dialogs. Each dialog is shown and its button clicked, and the dismiss
 * listener records getAgree. The order of the recorded answers proves that each button both sets
 * the answer and dismisses its dialog.
 */
package net.melbeto.traffic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import net.melbeto.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgreeGpsTest {

    /**
     * Both dialog classes are shown on top of this one set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void yesAndNoReachTheListener() {
        List<Boolean> answers = new ArrayList<>();
        AgreeGps yes = new AgreeGps(activity);
        // The answer is read in the dismiss listener, so each click must dismiss its dialog for an
        // entry to be recorded.
        yes.setOnDismissListener(d -> answers.add(((AgreeGps) d).getAgree()));
        yes.show();
        yes.findViewById(R.id.ButtonAgreeYes).performClick();
        AgreeGps no = new AgreeGps(activity);
        no.setOnDismissListener(d -> answers.add(((AgreeGps) d).getAgree()));
        no.show();
        no.findViewById(R.id.ButtonAgreeNo).performClick();
        // AgreeGpsNew is only tested with its yes button.
        AgreeGpsNew onlyYes = new AgreeGpsNew(activity);
        onlyYes.setOnDismissListener(d -> answers.add(((AgreeGpsNew) d).getAgree()));
        onlyYes.show();
        onlyYes.findViewById(R.id.ButtonAgreeYes).performClick();
        assertEquals(List.of(true, false, true), answers);
        assertFalse(yes.isShowing() || no.isShowing() || onlyYes.isShowing());
    }
}
