/*
 * Adds the text and link fields that a live or teaser cell needs on top of the inherited image
 * address; the id is stored but has no getter.
 */
package com.velralia.online.prostudio.Item;

/**
 * One live stream (or video teaser) in a grid: its picture's address, id, link, title, date and
 * time.
 */
public class Item_live_video extends Item_album {
    /**
     * Video_Teaser stores empty strings in date and time, so those cells show blank text.
     */
    String id, link, name, date, time;

    public Item_live_video(String image, String id, String link, String name, String date, String time) {
        super(image);
        this.id = id;
        this.link = link;
        this.name = name;
        this.date = date;
        this.time = time;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
