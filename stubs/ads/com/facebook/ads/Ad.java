// Stand-in for the ad network's SDK: this app runs with no ad network, and no ad is ever filled.
package com.facebook.ads;

public interface Ad {
}
