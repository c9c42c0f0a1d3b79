/*
 * Reuses the album grid unchanged, with the default grid_album cell layout, for a list of
 * selected-photo items.
 */
package com.velralia.online.prostudio.Adapter;

import android.content.Context;

import com.velralia.online.prostudio.Item.Item_select_album;

import java.util.ArrayList;

/**
 * Grid of the picked photos; shows them as the album grid does.
 */
public class SelectGrid_Album extends CustomGrid_Album {
    public SelectGrid_Album(Context c, int count, ArrayList<Item_select_album> data) {
        super(c, count, data);
    }
}
