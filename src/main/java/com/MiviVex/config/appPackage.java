/*
 * Public static settings that any class can read or change: a flag that starts true and two
 * placement-name strings.
 */
package com.MiviVex.config;

public class appPackage {
    public static boolean adsactive = true;
    public static String FacebookInterstitial = "interstitial-placement";
    public static String FacebookNative = "native-placement";
}
