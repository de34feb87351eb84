// Stand-in for the AdMob SDK (Google Mobile Ads), which is not served: an ad network with no ad to fill.
package com.google.android.gms.ads.initialization;

/**
 * What initialisation reports: nothing more than that it completed.
 */
public class InitializationStatus {
}
