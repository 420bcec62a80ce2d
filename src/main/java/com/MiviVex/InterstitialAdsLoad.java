/*
 * Creates and loads an interstitial ad into a static field that the fbshowInterstitial methods of
 * the screens read, and does nothing when appPackage.adsactive is false. Constructing the class
 * starts the first load. After each dismissal the listener calls LoadFbAds again, replacing the
 * static ad with a new one so the next show has a fresh ad to wait for. GetRandom is a standalone
 * helper.
 */
package com.MiviVex;

import android.content.Context;
import android.util.Log;

import com.MiviVex.config.appPackage;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import java.util.Random;

public class InterstitialAdsLoad {
    Context context;
    /**
     * Shared by all screens and null until a load has been started, which is why every caller
     * null-checks it.
     */
    public static   InterstitialAd interstitialAd;
    public InterstitialAdsLoad(Context context)
    {
        this.context=context;
        LoadFbAds();
    }
    public void LoadFbAds() {
        if (appPackage.adsactive)
        {
            loadfbinterstitial();
        }
    }
    private void loadfbinterstitial()
    {
        Log.e("vcdvdv1","-------------------new Ads Object Created---------------------");
        interstitialAd = new InterstitialAd(context, appPackage.FacebookInterstitial);
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("vcdvdv1","-------------------onInterstitialDisplayed---------------------");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Replaces the ad that was just shown with a newly loading one, still subject to
                // adsactive.
                LoadFbAds();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("vcdvdv","-------------------onError---------------------");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("vcdvdv","-------------------onADLad---------------------");

            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
    public static int GetRandom(int Min,int Max){
        // Inclusive at both ends: nextInt(Max-Min+1) gives 0 to Max-Min, then adding Min shifts
        // it; for example, GetRandom(2,5) yields 2, 3, 4 or 5.
        return  new Random().nextInt((Max - Min) + 1) + Min;
    }

}
