// Stand-in for the FB Audience Network SDK, which is not served: an ad network with no ad to fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What buildLoadAdConfig() builds for every ad type: the listener to report the load to.
 */
public class AdLoadConfig {
    private final AdListener listener;

    private AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No ad fills, so every load fails. The failure is posted to the main looper, as a network's
     * answer comes later.
     */
    void reportNoFill(Ad ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        });
    }

    public static class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nothing is ever loaded, so nothing is cached.
         */
        public Builder withCacheFlags(CacheFlag... cacheFlags) {
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
