/*
 * Tests the banner ad chain of AdsMain inside a bare activity. initAds returns a banner view, and
 * the test polls which network's child view becomes visible. Placement 0 shows the house banner,
 * whose click opens the store and reports a click to the test server. For placement 1, the
 * server's answer leads from Facebook on to Tnk. An unreachable ads URL, or an error status, makes
 * the chain skip Facebook entirely.
 */
package net.melbeto.traffic.ads;

import static net.melbeto.traffic.ServerSupport.server;
import static net.melbeto.traffic.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.melbeto.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import trafficserver.TrafficServer;

@RunWith(RobolectricTestRunner.class)
public class AdsMainTest {

    /**
     * A plain Activity is enough as a host, since AdsMain only needs a context to build and show
     * its views.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int visibility(View banner, int id) {
        return banner.findViewById(id).getVisibility();
    }

    @Test
    public void houseBannerShowsAndReportsItsClick() {
        TrafficServer server = server();
        Activity activity = activity();
        // Placement 0 is expected to use the house banner, with the AdMob view hidden.
        View banner = new AdsMain(activity, 0).initAds();
        waitFor("house banner", () -> visibility(banner, R.id.adHouse) == View.VISIBLE);
        assertEquals(View.GONE, visibility(banner, R.id.admobView));

        // Remembering the count lets the new click be found by index, even if earlier tests left
        // clicks on the server.
        int before = server.clicks().size();
        banner.findViewById(R.id.adHouse).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The house banner's click opens the app's store page and pins the intent to the Play
        // Store package.
        assertEquals("market://details?id=net.melbeto.traffic", open.getDataString());
        assertEquals("com.android.vending", open.getPackage());
        // The click is reported asynchronously, so the test polls the server's click list before
        // reading its fields.
        waitFor("recorded click", () -> server.clicks().size() == before + 1);
        Map<String, String> click = server.clicks().get(before);
        assertEquals("traffic", click.get("app"));
        assertEquals("house", click.get("ads"));
        assertEquals("2.5.1", click.get("app_version"));
    }

    @Test
    public void failedNetworksHandOnFromFacebookToTnk() {
        server();
        // For placement 1, Facebook gets a child view but stays hidden once it fails, and Tnk is
        // the network that ends up visible.
        View banner = new AdsMain(activity(), 1).initAds();
        waitFor("tnk banner", () -> visibility(banner, R.id.adTnkView) == View.VISIBLE);
        assertEquals(1, ((ViewGroup) banner.findViewById(R.id.facebookView)).getChildCount());
        assertEquals(View.GONE, visibility(banner, R.id.facebookView));
        assertEquals(View.GONE, visibility(banner, R.id.admobView));
        assertEquals(View.GONE, visibility(banner, R.id.adFitView));
    }

    @Test
    public void unreachableOrFailingServerStartsAtAdmob() {
        server();
        // Port 1 on localhost is used so the ads request cannot connect; the property redirects
        // AdsMain's ads URL there.
        System.setProperty("traffic.ads.url", "http://127.0.0.1:1/ads/");
        try {
            View banner = new AdsMain(activity(), 1).initAds();
            waitFor("tnk banner", () -> visibility(banner, R.id.adTnkView) == View.VISIBLE);
            // No child in the Facebook view shows that the chain never tried Facebook and went on
            // past it to Tnk.
            assertEquals(0, ((ViewGroup) banner.findViewById(R.id.facebookView)).getChildCount());
            assertEquals(View.GONE, visibility(banner, R.id.adFitView));
        } finally {
            // Runs even if an assertion above fails, before the placement-2 part below talks to
            // the test server.
            server();
        }

        // The server knows no placement 2 and answers 404.
        View banner = new AdsMain(activity(), 2).initAds();
        waitFor("tnk banner after an error status", () -> visibility(banner, R.id.adTnkView) == View.VISIBLE);
        // An error status must lead to the same fallback as an unreachable server.
        assertEquals(0, ((ViewGroup) banner.findViewById(R.id.facebookView)).getChildCount());
    }
}
