/*
 * Boots the application under Robolectric and checks both what its Application class set up and
 * the launch path. It asserts that the Audience Network SDK is initialised and that Mobile Ads
 * requests are tagged as child-directed. It then resolves the package's launch intent, builds
 * MainActivity from it through setup(), and clicks both buttons, reading each started intent in
 * click order.
 */
package i2tech.avtar.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsMainActivityWhoseButtonsOpenChooserAndMyCreations() {
        AppApplicationClass app = (AppApplicationClass) RuntimeEnvironment.getApplication();
        assertTrue(AudienceNetworkAds.isInitialized(app));
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());

        // The launch intent comes from the manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Confirms the manifest's launcher activity is MainActivity itself.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        main.findViewById(R.id.btnCreate).performClick();
        // getNextStartedActivity removes the intent it returns, so the read after the second click
        // sees only that click's intent.
        assertEquals(AvtarPatternsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnMyCreations).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
