// Stand-in for the FB Audience Network SDK, which is not served: an ad network with no ad to fill.
package com.facebook.ads;

/**
 * An ad of any type, as its listener is told of it.
 */
public interface Ad {
}
