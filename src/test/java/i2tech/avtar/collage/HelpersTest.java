/*
 * Runs the ad and dialog helpers under Robolectric against ad classes that never fill. Banners are
 * judged by their measured size. The AdMob interstitial is judged by which listener hears the
 * posted failure. The dialog helper is judged by the intent it starts and the button code it
 * reports. Tests that read results posted to the main looper call Fixtures.idle() first, so that
 * posted work has run.
 */
package i2tech.avtar.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdView;

import emum.EnumDialogButtonClick;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import utils.AdMobUtils;
import utils.DialogUtils;

/**
 * The helpers that no screen calls yet.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Lets a set-up FBAdUtilsActivity load a banner into a fresh RelativeLayout and returns the
     * first child's height in dp. The two tests below expect 50 dp on the default device and 90 dp
     * under the sw600dp qualifier.
     */
    private static int fbBannerHeight() {
        FBAdUtilsActivity activity = Robolectric.buildActivity(FBAdUtilsActivity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.loadFBBanner(container);
        View banner = container.getChildAt(0);
        // measure(0, 0) passes UNSPECIFIED specs, and the FB AdView forces its height to its
        // AdSize times density. Dividing by density and rounding then gives the dp back: 90 dp at
        // density 2 measures 180 px and returns 90.
        banner.measure(0, 0);
        return Math.round(banner.getMeasuredHeight() / activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void fbBannerIs50DpOnAPhone() {
        assertEquals(50, fbBannerHeight());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void fbBannerIs90DpOnATablet() {
        assertEquals(90, fbBannerHeight());
    }

    @Test
    public void adMobBannerTakesTheScreenWidth() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        com.google.android.gms.ads.AdView returned = new AdMobUtils(activity).loadBanner(layout);
        // Runs anything posted to the main looper before the layout is read, so a banner added
        // from a posted task is still found as child 0.
        Fixtures.idle();
        View banner = layout.getChildAt(0);
        assertSame(returned, banner);
        banner.measure(0, 0);
        // The AdMob AdView measures to its AdSize width times density, and the adaptive size keeps
        // the width it is given. Equality with widthPixels therefore means the helper passed the
        // full screen width in dp, e.g. 360 dp at density 2 gives 720 px.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getMeasuredWidth());
    }

    @Test
    public void adMobInterstitialFailureGoesToTheLatestListener() {
        AdMobUtils adMob = new AdMobUtils(Robolectric.buildActivity(MainActivity.class).setup().get());
        List<String> failed = new ArrayList<>();
        // Both loads start before anything is posted, so both listeners are registered before
        // either failure is delivered.
        for (String name : new String[]{"first", "second"})
            adMob.loadInterstitialAd(new AdMobUtils.InterstitialAdClosedListener() {
                @Override
                public void isAdMobAdClosed(boolean isAdClosed) {
                }

                @Override
                public void isAdMobAdLoadFailed(boolean isAdLoaded) {
                    failed.add(name);
                }
            });
        Fixtures.idle();
        // Both posted failures have run by now. Expecting only "second", once, pins that the
        // listener from an earlier load is no longer called.
        assertEquals(List.of("second"), failed);
    }

    @Test
    public void appLinkFallsBackToTheWebStoreAndExitDialogReportsRate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With activity checking on, startActivity only succeeds for intents a registered activity
        // resolves. The https browser added next is that activity, so the started intent is the
        // web store URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, webFilter());
        DialogUtils.openAppLink(activity, "i2tech.piclice");
        Uri opened = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("https://play.google.com/store/apps/details?id=i2tech.piclice", opened.toString());

        List<Integer> pressed = new ArrayList<>();
        AdView rectangle = new AdView(activity, "placement", com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        // The rectangle is handed to the dialog to show, and pressed::add records the button code
        // the callback reports.
        DialogUtils.openExitDialogRectangleAd(activity, "Exit", "Rate us?", rectangle, pressed::add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Fixtures.idle();
        assertEquals(List.of(EnumDialogButtonClick.RATE.getButtonClicked()), pressed);
        // A null parent shows the ad view was taken out of the dialog when the neutral button
        // closed it.
        assertNull(rectangle.getParent());
    }

    /**
     * Matches implicit VIEW intents with https data in the default category, which is what lets
     * the store URL resolve to the browser.
     */
    private static IntentFilter webFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        return filter;
    }
}
