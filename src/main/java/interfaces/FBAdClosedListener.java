package interfaces;

/**
 * Told when the FB interstitial has closed, or when none was ready to show.
 */
public interface FBAdClosedListener {
    void isFBAdClosed(boolean isAdsClosed);
}
