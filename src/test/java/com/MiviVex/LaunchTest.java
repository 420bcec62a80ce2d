/*
 * Launches the app from its launcher and checks that it reaches MainActivity with a newly created
 * interstitial that reports no ad loaded.
 */
package com.MiviVex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherCreatesTheAdLoaderAndOpensTheMainScreen() throws Exception {
        Host.setUp();
        // Cleared first, so a non-null ad afterwards must come from this launch.
        InterstitialAdsLoad.interstitialAd = null;

        assertTrue(Host.launch() instanceof MainActivity);
        assertFalse(InterstitialAdsLoad.interstitialAd.isAdLoaded());
    }
}
