/*
 * Holds the app's package name as a static string.
 */
package com.MiviVex;

public class Values {
    public static String PackageName = "com.MiviVex";
}
