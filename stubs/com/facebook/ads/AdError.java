/* Stand-in for the ad SDK's AdError: an ad service is not rebuilt here. No ad ever loads. */
package com.facebook.ads;

public class AdError {
}
