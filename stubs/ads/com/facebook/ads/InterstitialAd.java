// Stand-in for the ad network's SDK: this app runs with no ad network, and no ad is ever filled.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        return false;
    }
}
