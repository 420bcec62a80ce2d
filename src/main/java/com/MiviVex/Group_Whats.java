/*
 * Holds one search result, a group name and invite link, plus an icon URL built from the link;
 * toString returns the name so an ArrayAdapter shows it.
 */
package com.MiviVex;

public class Group_Whats {

    String name;
    String link,image_url;

    Group_Whats(String name,String link) {
        this.name = name;
        this.link=link;
        this.image_url=link;
        image_url=image_url.replace("chat.whatsapp.com","chat.whatsapp.com/invite/icon");
    }

    @Override
    public String toString() {
        return name;
    }
}
