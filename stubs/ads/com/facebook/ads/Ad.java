// Stand-in for the ad network's SDK: this app runs with no ad network, and no ad is ever filled.
package com.facebook.ads;

public abstract class Ad {
    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No ad is filled: the listener hears onError. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }
}
