package com.MiviVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherCreatesTheAdLoaderAndOpensTheMainScreen() throws Exception {
        InterstitialAdsLoad.interstitialAd = null;
        Activity splash = Host.start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.MiviVex"));

        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        assertFalse(InterstitialAdsLoad.interstitialAd.isAdLoaded());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
