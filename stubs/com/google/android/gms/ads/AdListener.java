// Stand-in for the Google Mobile Ads SDK, which is not served here: the listener Main extends.
package com.google.android.gms.ads;

/**
 * The SDK's listener also has failure, open and close callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
