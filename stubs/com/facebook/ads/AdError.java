/* Stand-in for the ad network's SDK, which is not rebuilt here: the stand-in never fails, so no error is made. */
package com.facebook.ads;

public class AdError {
}
