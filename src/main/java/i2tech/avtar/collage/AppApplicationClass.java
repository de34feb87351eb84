/*
 * Starts both ad SDKs once per process, when the application is created and before any activity
 * runs. AdMob requests are marked as child-directed, and nothing waits for initialization to
 * finish.
 */
package i2tech.avtar.collage;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppApplicationClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Facebook Ad Initialization
        AudienceNetworkAds.initialize(this);

        // Set before MobileAds.initialize, so the child-directed tag applies to every AdMob
        // request that follows.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(
                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
}
