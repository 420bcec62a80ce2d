/*
 * Holds one category tile: its display name and the drawable resource id used as its icon.
 */
package com.MiviVex;

public class Data {
    int icon;
    String name;
    Data(String name,int icon)
    {

        this.icon=icon;
        this.name=name;
    }
}
