/*
 * Holds one image address, which the grid adapters hand to a NetworkImageView.
 */
package com.velralia.online.prostudio.Item;

/**
 * One album photo in a grid: its full address.
 */
public class Item_album {
    String image;

    public Item_album(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
