/* Stand-in for the ad network's SDK, which is not rebuilt here: the error of a load that found no ad. */
package com.facebook.ads;

/**
 * Holds no code or message here, unlike the SDK's AdError.
 */
public class AdError {
}
