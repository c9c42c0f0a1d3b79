/*
 * Adds nothing to Item_album; it types the photos for the selection grid.
 */
package com.velralia.online.prostudio.Item;

/**
 * One picked photo in the selection grid.
 */
public class Item_select_album extends Item_album {
    public Item_select_album(String image) {
        super(image);
    }
}
